/*
 * Lists Skill objects as talents, one row per entry with no footer, with the cost shown in points
 * and the style set by CEngine.LVL_TALENTS_GRAPCHIS. onCreateViewHolder switches to
 * adapter_skills_2 from level 7. onBindViewHolder fills the text, cost and lock display, and from
 * level 8 slides in rows whose position is beyond lastPosition. Every tap on a row with a valid
 * position goes to the SkillListener whether or not the talent is locked, because the lock is only
 * displayed.
 */
package com.valtavel.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavel.clases.Skill;
import com.valtavel.motor.CEngine;
import com.suduck.upgradethegame.R;

import java.util.List;

public class TalentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    /**
     * Starts at -1 and only grows, so each position slides in at most once.
     */
    private int lastPosition = -1;
    private List<Skill> listaSkills;
    public LayoutInflater inflater;

    public interface SkillListener {
        void OnSkillSelected(Skill skill);
    }

    public class SkillViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView nombre, descripcion, nivel, coste, nivelADesbloquear;
        protected ImageView candado;
        protected RelativeLayout rl1;

        public SkillViewHolder(View itemView) {
            super(itemView);

            nombre = (TextView) itemView.findViewById(R.id.nombre);
            descripcion = (TextView) itemView.findViewById(R.id.descripcion);
            nivel = (TextView) itemView.findViewById(R.id.nivel);
            coste = (TextView) itemView.findViewById(R.id.coste);

            nivelADesbloquear = (TextView) itemView.findViewById(R.id.nivelADesbloquear);

            candado = (ImageView) itemView.findViewById(R.id.alpha);
            rl1 = (RelativeLayout) itemView.findViewById(R.id.ll);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // A tap needs a listener and a valid adapter position; -1 means the row is changing,
            // and the tap is dropped. Locked talents are passed on like any other.
            if (listener != null && this.getAdapterPosition() != -1)
                listener.OnSkillSelected(listaSkills.get(this.getAdapterPosition()));

        }

        public void clearAnimation() {
            rl1.clearAnimation();
        }

    }

    /**
     * Null until setListener is called.
     */
    private SkillListener listener;

    public TalentsAdapter(Context ctx, List<Skill> listaSkills) {
        this.ctx = ctx;
        this.listaSkills = listaSkills;
        // ctx must be an Activity, or this cast throws ClassCastException.
        this.inflater = ((Activity) this.ctx).getLayoutInflater();
    }

    public void setListener(SkillListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(listaSkills != null)
            return listaSkills.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Skill skill = listaSkills.get(position);
        SkillViewHolder skillHolder = (SkillViewHolder) holder;

        skillHolder.nombre.setText(skill.nombre);
        skillHolder.descripcion.setText(skill.descripcion);
        // The level is shown as the prefix string followed by the number, with no maximum.
        skillHolder.nivel.setText(ctx.getString(R.string.nivelUpgradeShopAdapter) + Integer.toString(skill.nivel));

        // At or above maxLvl the cost shows the max-level text in red. Below it, the color is
        // white from graphics level 7 and black below that, which also resets a red left by a
        // recycled row.
        if (skill.nivel >= skill.maxLvl) {
            skillHolder.coste.setTextColor(Color.RED);
            skillHolder.coste.setText(R.string.maximoNivelShopUpgradeAdapter);
        } else {
            if (CEngine.LVL_TALENTS_GRAPCHIS >= 7)
                skillHolder.coste.setTextColor(Color.WHITE);
            else
                skillHolder.coste.setTextColor(Color.BLACK);
            // A cost of 3 is shown as "3 " followed by the points string.
            skillHolder.coste.setText(Integer.toString(skill.calcularCoste()) + " " + ctx.getString(R.string.points));
        }

        //Verificar estado de bloqueo.
        if (skill.desbloqueado || CEngine.DEBUG) {
            // Unlocked talents, and every talent in debug mode, hide the lock image and label with
            // INVISIBLE, keeping their space.
            skillHolder.candado.setVisibility(View.INVISIBLE);
            skillHolder.nivelADesbloquear.setVisibility(View.INVISIBLE);
        }
        else {
            skillHolder.candado.setVisibility(View.VISIBLE);
            skillHolder.nivelADesbloquear.setVisibility(View.VISIBLE);
            skillHolder.nivelADesbloquear.setText(ctx.getString(R.string.desbloquadoANivel) + " " + Integer.toString(skill.levelParaDesbloquearlo));
        }

        // The slide-in starts at level 8, one level above the layout switch.
        if (CEngine.LVL_TALENTS_GRAPCHIS >= 8)
            setAnimation(skillHolder.rl1, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // The level is read when each holder is created, so holders built earlier keep their
        // layout.
        if (CEngine.LVL_TALENTS_GRAPCHIS >= 7) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_skills_2, parent, false);
        }
        else
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_skills, parent, false);

        return new SkillViewHolder(v);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((SkillViewHolder)holder).clearAnimation();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated

        if (position > lastPosition ) {
            // Binding 0 and then 1 animates both rows; binding 0 again afterwards does nothing
            // because 0 is not above lastPosition 1.
            Animation animation = AnimationUtils.loadAnimation(ctx, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the item id.
        return i;
    }
}
