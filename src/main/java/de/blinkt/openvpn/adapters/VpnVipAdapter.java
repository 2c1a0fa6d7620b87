/*
 * Lists VIP VPN profiles with the same row content and selection shading as the free list, from
 * its own row layout. A tap either hands the profile to the listener or, when the user is not
 * marked VIP, asks the listener to start a purchase instead. The VIP flag comes from the
 * constructor and can be changed later through setUpVip, while the selected profile is read from
 * shared preferences once when the adapter is built.
 */
package de.blinkt.openvpn.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.blinkt.openvpn.R;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ImageLoader;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.models.Profile;

import java.util.ArrayList;
import java.util.List;

public class VpnVipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Profile> profiles = new ArrayList<>();
    private Context mContext;
    private ClickListener mClickListener;
    private SharedPreferences prefs;
    private VpnProfile vpnProfileSelect;
    /**
     * Read when a row is tapped, not when it is bound, so a change through setUpVip applies to
     * rows already on screen.
     */
    private boolean isVip = false;

    public VpnVipAdapter(Context context, List<Profile> vpnProfiles, ClickListener clickListener, boolean isVip) {
        this.profiles = vpnProfiles;
        this.mContext = context;
        mClickListener = clickListener;
        prefs = Preferences.getDefaultSharedPreferences(context);
        vpnProfileSelect = Preferences.getVpnProfile(prefs, "result_vpnProfile");
        this.isVip = isVip;
    }

    /**
     * Needs no rebind or notify call, since the click listeners check the flag at tap time.
     */
    public void setUpVip(boolean isVip) {
        this.isVip = isVip;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vpn_list_item_vip, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Profile profile = profiles.get(position);
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        if (profile != null) {
            recyclerViewHolder.tvTitle.setText(profile.getmName());
            recyclerViewHolder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For example, after setUpVip(true) a tap saves the profile; with false the
                    // same tap calls gotobuyVip and the profile is not passed on.
                    if (isVip) {
                        mClickListener.saveProfile(profile);
                    } else {
                        mClickListener.gotobuyVip();
                    }
                }
            });
            // The stored selection, if any, is shaded light gray and every other bound row white,
            // so a recycled row does not keep an old shade.
            if (vpnProfileSelect != null && profile.getmId() == vpnProfileSelect.getProfileID()) {
                recyclerViewHolder.llMain.setBackgroundColor(mContext.getResources().getColor(R.color.gray_light));
            } else {
                recyclerViewHolder.llMain.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            ImageLoader.loadImageFromURL(mContext, recyclerViewHolder.imageFlag, profile.getmImage());
            // 1 or 2 loads wifi_low, 3 or 4 wifi_medium, 5 wifi_high; values outside 1 to 5 load
            // no icon here.
            if (profile.getmSignalStrength() == 1 || profile.getmSignalStrength() == 2) {
                ImageLoader.loadImageFromRes(mContext, recyclerViewHolder.imageWifi, R.drawable.wifi_low);
            } else if (profile.getmSignalStrength() == 3 || profile.getmSignalStrength() == 4) {
                ImageLoader.loadImageFromRes(mContext, recyclerViewHolder.imageWifi, R.drawable.wifi_medium);
            } else if (profile.getmSignalStrength() == 5) {
                ImageLoader.loadImageFromRes(mContext, recyclerViewHolder.imageWifi, R.drawable.wifi_high);
            }
        }
    }

    public List<Profile> getProfiles() {
        // Returns the adapter's live list, not a copy.
        return profiles;
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageFlag;
        private TextView tvTitle;
        private ImageView imageWifi;
        private LinearLayout llMain;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imageFlag = itemView.findViewById(R.id.img_flag);
            llMain = itemView.findViewById(R.id.ll_main);
            tvTitle = itemView.findViewById(R.id.vpn_item_title);
            imageWifi = itemView.findViewById(R.id.img_wifi);
        }
    }

    /**
     * Both callbacks run on the main thread from a row click.
     */
    public interface ClickListener {
        void saveProfile(Profile profile);

        void gotobuyVip();

    }
}
