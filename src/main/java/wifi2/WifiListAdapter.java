/*
 * Shows the scan results AvailableWifiActivity hands it, one TextPairBinding row each: the SSID as
 * the title, the security and signal level as the subtitle. The list is kept by reference, so the
 * activity's refills show after notifyDataSetChanged.
 */
package wifi2;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.binding.TextPairBinding;
import wifi.WifiUtils;

public final class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.WifiViewHolder> {
    private final Context context;
    private final ArrayList<ScanResult> results;

    public WifiListAdapter(Context context, ArrayList<ScanResult> results) {
        this.context = context;
        this.results = results;
    }

    public static final class WifiViewHolder extends RecyclerView.ViewHolder {
        final TextPairBinding binding;

        WifiViewHolder(TextPairBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public WifiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WifiViewHolder(TextPairBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(WifiViewHolder holder, int position) {
        ScanResult result = results.get(position);
        holder.binding.titleText.setText(result.SSID);
        holder.binding.subtitleText.setText(
                WifiUtils.describeSecurity(result.capabilities) + "  " + result.level + " dBm");
    }
}
