/*
 * Fills the singleton ad network config from two sources: ids read by key from AppIdStore and one
 * channel string from ChannelHelper, which is shared by several networks.
 */
package nu.cynolix.deviceids;

import android.content.Context;

import me.lanvedor.pueer.heart.AdNetworkConfig;
import me.lanvedor.pueer.heart.ChannelHelper;
import nu.cynolix.common.BaseModule;

public final class DeviceIdRegistrar extends BaseModule {
    // Copies the stored ad network ids and the app channel into the shared ad network config.
    public static Boolean registerIds(Context context) {
        AdNetworkConfig.getInstance().init(context);
        // The channel is read once and reused for the Wanpu, Kuguo and VG networks; the other
        // networks get no channel.
        String channel = ChannelHelper.getInstance(context).getChannel(context);
        // Must run before the AppIdStore.get calls below, which read the ids by key.
        AppIdStore.init(context);
        AdNetworkConfig.getInstance().setWanpuId(AppIdStore.get("wanpu_id"));
        AdNetworkConfig.getInstance().setWanpuChannel(channel);
        AdNetworkConfig.getInstance().setKuguoId(AppIdStore.get("kuguo_id"));
        AdNetworkConfig.getInstance().setKuguoChannel(channel);
        AdNetworkConfig.getInstance().setThousandSuId(AppIdStore.get("_1000su_id"));
        AdNetworkConfig.getInstance().setVgId(AppIdStore.get("vg_id"));
        AdNetworkConfig.getInstance().setVgChannel(channel);
        AdNetworkConfig.getInstance().setBdId(AppIdStore.get("bd_id"));
        AdNetworkConfig.getInstance().setBdName(AppIdStore.get("bd_name"));
        AdNetworkConfig.getInstance().setFeiwoId(AppIdStore.get("feiwoId"));
        // True is the only value returned; if any call above throws, the exception propagates
        // instead.
        return true;
    }
}
