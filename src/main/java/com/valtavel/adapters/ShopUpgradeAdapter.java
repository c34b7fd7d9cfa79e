/*
 * Shows a list of Upgrade objects in a RecyclerView with one extra footer row after the last
 * upgrade, and styles each upgrade row by the value of CEngine.LVL_SHOP_UPGRADE_INTERFACE.
 * getItemCount and getItemViewType agree on positions: positions below upgradeList.size() are
 * upgrades and the single position past the end is the footer. onBindViewHolder fills only upgrade
 * rows. A tap goes through UpgradeViewHolder.onClick, which checks the lock and the max level
 * before calling CEngine.realizarUpgrade with the stored GoogleApiClient. On success it notifies
 * the listener registered with setOnItemClickListener.
 */
package com.valtavel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.clases.Upgrade;
import com.valtavel.motor.CEngine;
import com.google.android.gms.common.api.GoogleApiClient;
import com.suduck.upgradethegame.R;

import java.util.List;

public class ShopUpgradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context ctx;
    /**
     * The adapter stores the caller's list reference, so the list size at each call decides where
     * the footer position falls.
     */
    public List<Upgrade> upgradeList;
    /**
     * Passed unchanged to CEngine.realizarUpgrade on each purchase tap and not read anywhere else
     * here.
     */
    GoogleApiClient mGoogleApiClient;

    /**
     * Stays null until setOnItemClickListener is called; onClick checks for null before using it.
     */
    private OnItemClickListener listener;

    /**
     * Called only after CEngine.realizarUpgrade returns true, with the tapped upgrade and the
     * holder's layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(Upgrade upgrade, int pos);
    }

    public ShopUpgradeAdapter(Context ctx, List<Upgrade> upgradeList, GoogleApiClient mGoogleApiClient) {
        this.upgradeList = upgradeList;
        this.ctx = ctx;
        this.mGoogleApiClient = mGoogleApiClient;
    }

    @Override
    public int getItemViewType(int position) {

        // With 3 upgrades, positions 0 to 2 are Normal, and position 3, the only other position
        // getItemCount allows, falls through to Footer.
        if(position < upgradeList.size()) {
            return VIEW_TYPES.Normal;
        } else if(position < upgradeList.size()) {
            //No hacemos nada: la posición extra no es visible.
            //Se ejecutara mas bajo
        }
            return VIEW_TYPES.Footer;

    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still reports a count of 1 and shows only
        // the footer.
        return upgradeList.size() + 1; //for footer.
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Footer positions are skipped here, so the footer keeps whatever its inflated layout
        // shows.
        if(position < upgradeList.size()) {

            Upgrade upgrade = upgradeList.get(position);
            UpgradeViewHolder upgradeHolder = (UpgradeViewHolder) holder;

            // Below interface level 5 the name and level text are black, and from 5 up they are
            // white. Both colors are set on every bind because a recycled holder keeps its last
            // color.
            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE < 5) {
                upgradeHolder.nombre.setTextColor(Color.BLACK);
                upgradeHolder.nivel.setTextColor(Color.BLACK);
            } else if(CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 5) {
                upgradeHolder.nombre.setTextColor(Color.WHITE);
                upgradeHolder.nivel.setTextColor(Color.WHITE);
            }

            upgradeHolder.nivel.setText(Integer.toString(upgrade.nivel));

            // At or above maxlvl the cost field shows the max-level text in red. Otherwise its
            // color is reset to match the interface level, which also undoes a red left behind by
            // a recycled max-level row.
            if (upgrade.nivel >= upgrade.maxlvl) {
                upgradeHolder.coste.setTextColor(Color.RED);
                upgradeHolder.coste.setText(R.string.maximoNivelShopUpgradeAdapter);
            } else {

                if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 5) {
                    upgradeHolder.coste.setTextColor(Color.WHITE);
                } else {
                    upgradeHolder.coste.setTextColor(Color.BLACK);
                }

                // A cost of 150 is shown as "150$".
                upgradeHolder.coste.setText(Integer.toString(upgrade.calcularCoste()) + "$");
            }
            upgradeHolder.nombre.setText(upgrade.nombre);

            // Below level 9 no image is set here, so the row keeps whatever image its view already
            // has.
            if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 9) {
                upgradeHolder.imagen.setImageResource(upgrade.imagen);
            }

            // Unlocked upgrades, and every upgrade in debug mode, hide the rl overlay with GONE.
            // Locked upgrades show the overlay, with the unlock level appended after a space.
            if (upgrade.desbloqueado || CEngine.DEBUG) {
                upgradeHolder.rl.setVisibility(View.GONE);
            } else {
                upgradeHolder.rl.setVisibility(View.VISIBLE);
                upgradeHolder.nivelADesbloquear.setText(ctx.getString(R.string.desbloquadoANivel) + " " + Integer.toString(upgrade.levelParaDesbloquearlo));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v;

        // The footer also gets an UpgradeViewHolder, but binding never reads its views because
        // footer positions are skipped.
        switch (viewType) {
            case VIEW_TYPES.Footer:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_recycledview, parent, false);
                break;
            case VIEW_TYPES.Normal:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shop_upgrade, parent, false);
                break;
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shop_upgrade, parent, false);
                break;
        }

        return new UpgradeViewHolder(v);
    }

    public class UpgradeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView nombre, descripcion, nivel, coste, nivelADesbloquear;
        protected ImageView imagen;
        protected RelativeLayout rl;

        public UpgradeViewHolder(View itemView) {
            super(itemView);

            nombre = (TextView) itemView.findViewById(R.id.nombre);
            descripcion = (TextView) itemView.findViewById(R.id.descripcion);
            nivel = (TextView) itemView.findViewById(R.id.nivel);
            coste = (TextView) itemView.findViewById(R.id.coste);
            nivelADesbloquear = (TextView) itemView.findViewById(R.id.nivelADesbloquear);
            imagen = (ImageView) itemView.findViewById(R.id.img);
            rl = (RelativeLayout) itemView.findViewById(R.id.alpha);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the item is changing.
            // The range check rejects that value and also the footer position.
            int pos = getAdapterPosition();
            if(pos < upgradeList.size() && pos >= 0) {

                Upgrade upgrade = upgradeList.get(pos);

                // A locked upgrade outside debug mode only produces a toast, built from two
                // strings around the unlock level, and nothing is bought.
                if (!upgrade.desbloqueado && !CEngine.DEBUG) {
                    Toast.makeText(ctx, ctx.getString(R.string.noUpgradeBloqueado) + upgrade.levelParaDesbloquearlo + ctx.getString(R.string.noUpgradeBloqueado2), Toast.LENGTH_SHORT).show();
                } else {
                    if (upgrade.nivel < upgrade.maxlvl) {
                        // The purchase is tried only below maxlvl. A false result shows the
                        // noMoneyUpgradeShop toast and the listener is not called.
                        if (CEngine.realizarUpgrade(upgrade, mGoogleApiClient)) {
                            //Controlar si no es null.
                            if (listener != null) {
                                listener.onItemClick(upgrade, getLayoutPosition());
                            }
                        } else {
                            Toast.makeText(ctx, R.string.noMoneyUpgradeShop, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(ctx, R.string.noUpgradeMaxLvl, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    private class VIEW_TYPES
    {
        /**
         * These values only need to differ from each other; getItemViewType returns them and
         * onCreateViewHolder switches on them.
         */
        public static final int Normal = 1;
        public static final int Footer = 2;
    }

}
