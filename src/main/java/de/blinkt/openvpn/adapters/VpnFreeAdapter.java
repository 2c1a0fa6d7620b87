/*
 * Lists free VPN profiles as rows with a name, a flag image loaded from the profile's URL and a
 * signal icon, and hands a tapped row's profile to a ClickListener. The profile saved as selected
 * is read from shared preferences once, in the constructor, and its row is shaded light gray while
 * the others are white. Because that read is not repeated, a newly saved selection only shows once
 * a new adapter is built.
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

public class VpnFreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Profile> profiles = new ArrayList<>();
    private Context mContext;
    private ClickListener mClickListener;
    private SharedPreferences prefs;
    /**
     * The profile stored as JSON under "result_vpnProfile" when this adapter was built, or null if
     * none is stored; each bind compares against it.
     */
    private VpnProfile vpnProfileSelect;

    public VpnFreeAdapter(Context context, List<Profile> vpnProfiles, ClickListener clickListener) {
        this.profiles = vpnProfiles;
        this.mContext = context;
        mClickListener = clickListener;
        prefs = Preferences.getDefaultSharedPreferences(context);
        vpnProfileSelect = Preferences.getVpnProfile(prefs, "result_vpnProfile");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vpn_list_item, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Profile profile = profiles.get(position);
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        if (profile != null) {
            recyclerViewHolder.tvTitle.setText(profile.getmName());
            // Each bind replaces the listener, so a recycled row reports the profile it now shows.
            recyclerViewHolder.llMain.setOnClickListener(view -> mClickListener.saveProfile(profile));
            recyclerViewHolder.llMain.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            ImageLoader.loadImageFromURL(mContext, recyclerViewHolder.imageFlag, profile.getmImage());
            // Marks the saved selection by matching this profile's id against the stored profile's
            // id.
            if (vpnProfileSelect != null && profile.getmId() == vpnProfileSelect.getProfileID()) {
                recyclerViewHolder.llMain.setBackgroundColor(mContext.getResources().getColor(R.color.gray_light));
            } else {
                recyclerViewHolder.llMain.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            // Maps strength to an icon: 1 or 2 gives wifi_low, 3 or 4 wifi_medium, 5 wifi_high;
            // for example a strength of 4 loads wifi_medium. Other values load no icon in this
            // step.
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
        // The live list the adapter shows, not a copy.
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
     * Receives the profile of the tapped row; the adapter does not change the stored selection
     * itself.
     */
    public interface ClickListener {
        void saveProfile(Profile profile);

    }
}
