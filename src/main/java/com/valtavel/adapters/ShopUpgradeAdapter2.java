/*
 * Shows a second version of the upgrade shop list: upgrade rows plus one trailing footer row, with
 * a different row layout chosen once CEngine.LVL_SHOP_UPGRADE_INTERFACE reaches 11. Positions
 * below upgradeList.size() are upgrades, the last position is the footer, and only upgrade rows
 * are bound. Binding shows the level as a fraction of maxlvl, the cost, the image, two lock
 * overlays and a help button that toggles the description. Several views are null-checked so a
 * layout without those ids still binds, but coste and imagen are used unchecked. Tapping a row
 * runs the lock check, the max-level check, CEngine.realizarUpgrade and then the optional
 * listener.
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

public class ShopUpgradeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context ctx;
    public List<Upgrade> upgradeList;
    /**
     * Passed unchanged to CEngine.realizarUpgrade on purchase taps.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Null until setOnItemClickListener is called; onClick checks for null before calling it.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(Upgrade upgrade, int pos);
    }

    /**
     * This holder is also built for the footer row, where binding never reads its views.
     */
    public class UpgradeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView nombre, descripcion, nivel, coste, nivelADesbloquear;
        protected ImageView imagen, ayuda;
        /**
         * rlLock and lock are found by different ids, and binding shows or hides both of them
         * together.
         */
        protected RelativeLayout rlLock, lock;

        public UpgradeViewHolder(View itemView) {
            super(itemView);

            nombre = (TextView) itemView.findViewById(R.id.nombre);
            descripcion = (TextView) itemView.findViewById(R.id.descripcion);
            nivel = (TextView) itemView.findViewById(R.id.nivel);
            coste = (TextView) itemView.findViewById(R.id.coste);

            nivelADesbloquear = (TextView) itemView.findViewById(R.id.nivelADesbloquear);

            imagen = (ImageView) itemView.findViewById(R.id.img);
            ayuda = (ImageView) itemView.findViewById(R.id.ayuda);

            rlLock = (RelativeLayout) itemView.findViewById(R.id.rlLock);
            lock = (RelativeLayout) itemView.findViewById(R.id.alpha);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The range check rejects -1, which is the value while the item is changing, and also
            // the footer position.
            int pos = getAdapterPosition();
            if(pos < upgradeList.size() && pos >= 0) {

                Upgrade upgrade = upgradeList.get(getAdapterPosition());

                // A locked upgrade outside debug mode only produces a toast that shows its unlock
                // level.
                if (!upgrade.desbloqueado && !CEngine.DEBUG) {
                    Toast.makeText(ctx, ctx.getString(R.string.noUpgradeBloqueado) + upgrade.levelParaDesbloquearlo + ctx.getString(R.string.noUpgradeBloqueado2), Toast.LENGTH_SHORT).show();
                } else {
                    if (upgrade.nivel < upgrade.maxlvl) {
                        // The purchase is tried only below maxlvl. On false the noMoneyUpgradeShop
                        // toast appears and the listener is skipped; on true the listener receives
                        // the layout position.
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

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 upgrades, positions 0 to 3 are Normal and position 4 is Footer.
        if(position < upgradeList.size()) {
            return VIEW_TYPES.Normal;
        }
        return VIEW_TYPES.Footer;
    }

    public ShopUpgradeAdapter2(Context ctx, List<Upgrade> upgradeList, GoogleApiClient mGoogleApiClient) {
        this.upgradeList = upgradeList;
        this.ctx = ctx;
        this.mGoogleApiClient = mGoogleApiClient;
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, so an empty list gives a count of 1.
        return upgradeList.size()+ 1; //for footer.
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position is skipped, so only upgrade rows are filled.
        if(position < upgradeList.size()) {

            final Upgrade upgrade = upgradeList.get(position);
            final UpgradeViewHolder upgradeHolder = (UpgradeViewHolder) holder;

            if (upgradeHolder.nombre != null)
                upgradeHolder.nombre.setText(upgrade.nombre);

            if (upgradeHolder.nivel != null) {
                // At or above maxlvl the level field turns red and shows the max-level text.
                // Otherwise it is reset to white and shows the prefix string followed by
                // level/max; for example, level 2 of 5 ends in "2/5".
                if (upgrade.nivel >= upgrade.maxlvl) {
                    upgradeHolder.nivel.setTextColor(Color.RED);
                    upgradeHolder.nivel.setText(R.string.maximoNivelShopUpgradeAdapter);
                } else {
                    //Poner nivel
                    upgradeHolder.nivel.setTextColor(Color.WHITE);
                    upgradeHolder.nivel.setText(ctx.getString(R.string.nivelUpgradeShopAdapter) + Integer.toString(upgrade.nivel) + "/" + Integer.toString(upgrade.maxlvl));
                }
            }

            //Coste
            upgradeHolder.coste.setText(Integer.toString(upgrade.calcularCoste()) + "$");

            // A resource id of 0 means no image, so the drawable is cleared instead. Clearing it
            // also removes an image left on a recycled row.
            if (upgrade.imagen != 0)
                upgradeHolder.imagen.setImageResource(upgrade.imagen);
            else
                upgradeHolder.imagen.setImageDrawable(null);

            // Each bind closes the description, so a recycled holder never shows the previous
            // upgrade's help text.
            if (upgradeHolder.descripcion != null ) {
                    if (!upgradeHolder.descripcion.getText().toString().equalsIgnoreCase(""))
                    upgradeHolder.descripcion.setText("");
            }

            //listener de ayuda.
            if (upgradeHolder.ayuda != null) {
                // A new listener is set on every bind so that it captures this position's upgrade
                // and holder. It toggles the description between empty text, which counts as
                // closed, and upgrade.descripcion.
                upgradeHolder.ayuda.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //Mostrar ayuda
                        if (upgradeHolder.descripcion != null ) {
                            if (upgradeHolder.descripcion.getText().toString().equalsIgnoreCase(""))
                                upgradeHolder.descripcion.setText(upgrade.descripcion);
                            else
                                upgradeHolder.descripcion.setText("");
                        }
                    }
                });
            }

            // The lock overlays use INVISIBLE rather than GONE, so they keep their space in the
            // row either way.
            if (upgrade.desbloqueado || CEngine.DEBUG) {

                if (upgradeHolder.rlLock != null)
                    upgradeHolder.rlLock.setVisibility(View.INVISIBLE);

                if (upgradeHolder.lock != null)
                    upgradeHolder.lock.setVisibility(View.INVISIBLE);

            } else {
                // The unlock level is appended directly after the string, with no separator.
                if (upgradeHolder.nivelADesbloquear != null)
                    upgradeHolder.nivelADesbloquear.setText(ctx.getString(R.string.desbloquearANivelShopUpgradeAdater) + upgrade.levelParaDesbloquearlo);

                if (upgradeHolder.rlLock != null)
                    upgradeHolder.rlLock.setVisibility(View.VISIBLE);

                if (upgradeHolder.lock != null)
                    upgradeHolder.lock.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View v;
        switch (viewType) {
            case VIEW_TYPES.Footer:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_recycledview, parent, false);
                break;
            case VIEW_TYPES.Normal:
                // The interface level is read when a holder is created, so holders built earlier
                // keep their old layout after the level reaches 11.
                if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 11)
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shop_upgrade3, parent, false);
                else
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shop_upgrade, parent, false);
                break;
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shop_upgrade3, parent, false);
                break;
        }

        return new UpgradeViewHolder(v);
    }

    private class VIEW_TYPES {
        /**
         * Only these two values come from getItemViewType; onCreateViewHolder switches on them.
         */
        public static final int Normal = 1;
        public static final int Footer = 2;
    }

}
