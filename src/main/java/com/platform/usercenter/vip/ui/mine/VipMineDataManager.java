/*
 * Static helpers for the member page data. isLocalSupport decides whether a service id can be
 * shown on this device: it checks the cloud app's version for CLOUD_SERVICE, checks for a primary
 * user and an installed package for FIND_PHONE, and accepts any other id. parse2Vo filters the raw
 * card list against per-card booleans in the shared preferences store and makes sure a sign-in
 * card is present.
 */
package com.platform.usercenter.vip.ui.mine;

import android.text.TextUtils;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.algorithm.McXORUtils;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.MultiUserUtil;
import com.platform.usercenter.util.McSpHelper;
import com.platform.usercenter.vip.data.vo.MineListVo;

import java.util.ArrayList;
import java.util.List;

public class VipMineDataManager {
    private static final String TAG = "VipMineDataManager";

    private VipMineDataManager() {
    }

    /**
     * 云服务的包名
     */
    private static final String PKGNAME_CLOUD_HT_REAL = McXORUtils.encrypt(
"",
            8);

    /**
     * Returns PKGNAME_CLOUD_HT_REAL when that package is installed, and otherwise a second name
     * decoded by the XOR8 provider.
     */
    private static String getCloudPackage() {
        return McApkInfoHelper.hasAPK(McBaseApp.getContext(), PKGNAME_CLOUD_HT_REAL) ? PKGNAME_CLOUD_HT_REAL
                : McCommonXor8Provider.getNormalStrByDecryptXOR8("");
    }

    /**
     * Prefers packPreferred when it exists on the device, and falls back to packDefault otherwise.
     */
    private static String getExistPackage(String packDefault, String packPreferred) {
        return McApkInfoHelper.isExistPackage(McBaseApp.getContext(), packPreferred) ? packPreferred: packDefault;
    }

    /**
     * 判断服务在本地是否支持
     *
     * @param serviceType 服务ID
     * @return 某些服务是否在本地支持
     */
    public static boolean isLocalSupport(String serviceType) {

        if ("CLOUD_SERVICE".equals(serviceType)) {
            // 取不到版本号时按支持处理
            boolean supportCloud = true;
            try {
                // The version code of the preferred cloud package, or of the fallback from
                // getCloudPackage, must be at least 200.
                supportCloud = McApkInfoHelper.getVersionCode(McBaseApp.getContext(),
                        getExistPackage(getCloudPackage(), PKGNAME_CLOUD_HT_REAL))
                    >= 200;
                if (!supportCloud) {
                    McLogUtil.w(TAG, "Cloud Service is not supported");
                    return false;
                }
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
                // If the lookup throws, supportCloud still holds its initial true, so the service
                // counts as supported.
                return supportCloud;
            }
        } else if ("FIND_PHONE".equals(serviceType)) {
            // Non-primary users are rejected before any package check.
            if (!MultiUserUtil.isPrimaryUser(McBaseApp.getContext())) {
                //非主账号直接屏蔽
                McLogUtil.w(TAG, "Find Phone is not supported");
                return false;
            }

            //包不存在屏蔽
            boolean supportFindMyPhone = McApkInfoHelper.hasAPK(McBaseApp.getContext(),
                    "com.coloros.findmyphone")
                    && MultiUserUtil.isPrimaryUser(McBaseApp.getContext());
            if (!supportFindMyPhone) {
                McLogUtil.w(TAG, "Find Phone is not supported");
                return false;
            }

        }
        //其他不知道的类型，就默认支持吧。
        return true;
    }

    /**
     * 解析MineList的数据
     *
     * @param mineListRaw mineListRaw
     * @return 摘取有效数据
     */
    public static List<MineListVo.MineBean> parse2Vo(List<MineListVo.MineBean> mineListRaw) {
        List<MineListVo.MineBean> mineListBean = new ArrayList<>();
        // Records whether any raw card is the sign-in card, whether or not that card is kept.
        boolean hasSignCard = false;
        for (MineListVo.MineBean child : mineListRaw) {
            if (!hasSignCard && TextUtils.equals(child.cardCode, "SIGN_BUTTON")) {
                hasSignCard = true;
            }

            //本地设置为不展示的卡片，需要去除数据
            if (McSpHelper.getStore(McBaseApp.getContext()).getBoolean(child.cardCode, true)) {
                mineListBean.add(child);
            } else {
                //顶部入口和签到卡片保留，只清空内容
                if (TextUtils.equals(child.cardCode, "TOP_ENTRANCE")) {
                    ((MineListVo.TopEntranceBean) child).setContents(null);
                    mineListBean.add(child);
                } else if (TextUtils.equals(child.cardCode, "SIGN_BUTTON")) {
                    ((MineListVo.SignButtonBean) child).setContents(null);
                    mineListBean.add(child);
                }
            }
        }
        // A sign-in card hidden by preference still counts as present, so no default is added for
        // it. When there is no sign-in card at all, an empty one goes to position 0, so an empty
        // input list yields just that one card.
        if (!hasSignCard) {
            //缺少签到卡片时，在首位补一个默认的签到卡片
            MineListVo.MineBean signIn = new MineListVo.SignButtonBean();
            signIn.cardCode = "SIGN_BUTTON";
            mineListBean.add(0, signIn);
        }
        return mineListBean;
    }

}
