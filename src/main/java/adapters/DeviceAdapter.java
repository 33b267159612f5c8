/*
 * Shows the devices WhoUseMyWiFi found, one TextPairBinding row each: the address as the title,
 * the host name and hardware address as the subtitle. The list is kept by reference.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.binding.TextPairBinding;
import scan.WifiDevice;

/**
 * Only holds a reference to the caller's list. Nothing here calls notify, so whoever changes that
 * list must tell the adapter afterwards.
 */
public final class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {
    private final Context context;
    private final ArrayList<WifiDevice> devices;

    public DeviceAdapter(Context context, ArrayList<WifiDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        final TextPairBinding binding;

        DeviceViewHolder(TextPairBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds item views to the
        // parent itself. The inflater comes from the constructor's context.
        return new DeviceViewHolder(TextPairBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        WifiDevice device = devices.get(position);
        // Worked cases: host name "pc" and hardware address "aa:bb" give "pc / aa:bb". A null host
        // name with "aa:bb" gives " / aa:bb". A null hardware address leaves just the host name,
        // or an empty string when both are null.
        String subtitle = device.getHostname() == null ? "" : device.getHostname();
        if (device.getMac() != null) {
            subtitle = subtitle + " / " + device.getMac();
        }
        // The address goes into the title unchanged, so a null address shows as empty text.
        holder.binding.titleText.setText(device.getIp());
        holder.binding.subtitleText.setText(subtitle);
    }
}
