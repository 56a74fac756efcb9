/*
 * Chooses one identifier provider for the running device and runs it to build a DeviceIdResult.
 * The constructor walks a fixed chain of brand, manufacturer, ROM and SDK tests and keeps the
 * provider of the first test that matches. It then records whether that provider reports support
 * and opens an IdCache on the application context. fetchIdInfo later calls the provider
 * synchronously and adds a request id, a query count, the elapsed time and a timestamp, carrying
 * over the request id and count of an earlier result. cachedResult, fetching and pendingFuture are
 * public mutable state; OaidFetchTask writes cachedResult from its worker thread.
 */
package deviceid.helper;

import deviceid.supplier.AffinityOptionAdapter;
import deviceid.supplier.AsusIdProvider;
import deviceid.supplier.DefaultIdProvider;
import deviceid.supplier.Function2;
import deviceid.supplier.HeytapIdProvider;
import deviceid.supplier.HuaweiIdProvider;
import deviceid.supplier.Logger;
import deviceid.supplier.MeizuIdProvider;
import deviceid.supplier.OpenIdProvider;
import deviceid.supplier.ReflectIdProvider;
import deviceid.supplier.ResultCache;
import deviceid.supplier.SupplementaryIdProvider;
import deviceid.supplier.VendorIdProvider;
import deviceid.util.LazyValue;
import deviceid.util.RomUtils;
import deviceid.util.SystemPropertyCache;
import deviceid.util.SystemPropertyReader;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备 ID（OAID）提供者 Helper：按品牌/厂商选择合适的 IdProvider，并持有缓存与并发控制所需的状态。
 *
 * <p>核心字段：</p>
 * <ul>
 *     <li>appContext 使用 application context，避免内存泄漏；</li>
 *     <li>cachedResult 存放最近一次加载或获取的结果；</li>
 *     <li>fetching 并发标志；</li>
 *     <li>pendingFuture 正在执行的获取任务；</li>
 *     <li>cache 实现了简易持久化（SharedPreferences）。</li>
 * </ul>
 */
public final class DeviceIdHelper {

    /**
     * 参数容器：持有初始化所用的 Context。
     */
    public static final class ContextHolder {
        public final Context context;

        public ContextHolder(Context context) {
            this.context = context;
        }
    }

    /**
     * 根据品牌/厂商及系统版本选择合适的 IdProvider，并初始化缓存。
     */
    @WorkerThread
    public DeviceIdHelper(ContextHolder holder) {
        this.appContext = holder.context.getApplicationContext();
        IdProvider providerTmp = null;
        // This test runs before every other rule, so a device with this brand gets Function2
        // whatever its manufacturer, ROM or SDK level.
        if ("Pico".equals(Build.BRAND)) {
            providerTmp = new Function2();
        } else {
            // 品牌/厂商判定流程：
            //    - OPPO/Realme -> HeytapIdProvider
            //    - Xiaomi/Redmi（反射所需的类、实例和方法都可用时）/BlackShark -> ReflectIdProvider
            //    - VendorIdProvider 可用时 -> VendorIdProvider
            //    - EMUI/HUAWEI -> HuaweiIdProvider 或 OpenIdProvider
            //    - OnePlus -> HeytapIdProvider
            //    - 其余按 Meizu、系统版本等继续判断
            int romVersion = RomUtils.VERSION;
            String manufacturer = Build.MANUFACTURER;
            String brand = Build.BRAND;
            // The chain stops at the first match, so order decides the result. A device that
            // passes this test and would also pass the VendorIdProvider check still gets
            // HeytapIdProvider, wrapping a ReflectIdProvider.
            if ("oppo".equalsIgnoreCase(manufacturer) || "oppo".equalsIgnoreCase(brand) || "realme".equalsIgnoreCase(brand)) {
                providerTmp = new HeytapIdProvider(new ReflectIdProvider());
            } else if ((("XIAOMI".equalsIgnoreCase(manufacturer) || "XIAOMI".equalsIgnoreCase(brand) || "REDMI".equalsIgnoreCase(brand)) && (ReflectIdProvider.idImplClass != null && ReflectIdProvider.idImplInstance != null && ReflectIdProvider.getOaidMethod != null)) || "BlackShark".equalsIgnoreCase(manufacturer) || "BlackShark".equalsIgnoreCase(brand)) {
                providerTmp = new ReflectIdProvider();
            } else if((Boolean) VendorIdProvider.AVAILABILITY.get()){
                providerTmp = new VendorIdProvider();
            }
            else {
                // When isEmuiRom holds, isHarmonyRom decides between HuaweiIdProvider and
                // OpenIdProvider; the manufacturer test below runs only when isEmuiRom is false.
                if (RomUtils.isEmuiRom() && RomUtils.isHarmonyRom()) {
                    providerTmp = new HuaweiIdProvider();
                }
                else if (RomUtils.isEmuiRom() && !RomUtils.isHarmonyRom()) {
                    providerTmp = new OpenIdProvider();
                }
                else if ("HUAWEI".equalsIgnoreCase(manufacturer)) {
                    providerTmp = new HuaweiIdProvider();
                }
                else if("OnePlus".equalsIgnoreCase(manufacturer) || "OnePlus".equalsIgnoreCase(brand)){
                    providerTmp = new HeytapIdProvider(null);
                }
                else if (brand.toLowerCase(Locale.ENGLISH).contains("meizu")) {
                    providerTmp = new MeizuIdProvider();
                }
                else {
                    // Above API 28, the remaining tests pick a provider. At API 28 or lower, only
                    // the class probe and the HuaweiIdProvider availability check are tried, and
                    // providerTmp can stay null.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        if ("samsung".equalsIgnoreCase(brand) || "samsung".equalsIgnoreCase(manufacturer)) {
                            providerTmp = new ResultCache();
                        }
                        else if(manufacturer.trim().toUpperCase().contains("NUBIA")){
                            providerTmp = new AffinityOptionAdapter();
                        }
                        else {
                            boolean isZui;
                            String fingerprint = Build.FINGERPRINT;
                            if (!TextUtils.isEmpty(fingerprint)) {
                                isZui = fingerprint.contains("VIBEUI_V2");
                            } else {
                                // 先查缓存，没有时再读取并写入缓存
                                ConcurrentHashMap map = SystemPropertyCache.VALUES;
                                Object value = map.get("ro.build.version.incremental");
                                // A null read is not stored, because ConcurrentHashMap rejects
                                // null values, so the next lookup tries the read again. Stored
                                // values are shared through the static SystemPropertyCache map.
                                if (value == null) {
                                    value = SystemPropertyReader.readIncremental();
                                    if (value != null) {
                                        map.put("ro.build.version.incremental", value);
                                    }
                                }
                                String buildProps = (String) value;
                                // TextUtils.isEmpty also covers null, so a property that could not
                                // be read counts as no match.
                                isZui = !TextUtils.isEmpty(buildProps) && buildProps.contains("VIBEUI_V2");
                            }
                            if(isZui){
                                providerTmp = new Logger();
                            }
                            else if(manufacturer.trim().toUpperCase().contains("ASUS")){
                                providerTmp = new AsusIdProvider();
                            }
                            else {
                                // SupplementaryIdProvider is probed at once and replaced by
                                // DefaultIdProvider when unsupported, so this last branch never
                                // leaves providerTmp null.
                                providerTmp = new SupplementaryIdProvider(appContext);
                                if (!providerTmp.isSupported(appContext)) {
                                    providerTmp = new DefaultIdProvider();
                                }
                            }
                        }
                    }
                    else {
                        boolean isMIUI;
                        try {
                            Class<?> clz = Class.forName("miui.os.Build");
                            // Any loaded class has a non-empty name, so this is true exactly when
                            // forName succeeds. Any exception, such as ClassNotFoundException,
                            // counts as the class being absent.
                            isMIUI = clz.getName().length() > 0;
                        } catch (Exception e) {
                            isMIUI = false;
                        }
                        if (!isMIUI) {
                            LazyValue huaweiAvailability = HuaweiIdProvider.AVAILABILITY;
                            boolean huaweiAvailable;
                            // The null guard keeps a null context from reaching AVAILABILITY. When
                            // the class probe succeeds, or availability is false, providerTmp
                            // stays null.
                            if (appContext == null) {
                                huaweiAvailable = false;
                            } else {
                                huaweiAvailable = (Boolean) HuaweiIdProvider.AVAILABILITY.get(new Object[]{appContext});
                            }
                            if (huaweiAvailable) {
                                providerTmp = new HuaweiIdProvider();
                            }
                        }

                    }
                }
            }
        }
        this.provider = providerTmp;
        // 当没有可用 provider 或 provider 不支持时，supported 将为 false
        boolean supp = false;
        // A null provider leaves supported false. Otherwise isSupported runs once more on the
        // final choice, which for SupplementaryIdProvider repeats the probe made above.
        if (providerTmp != null) {
            supp = providerTmp.isSupported(appContext);
        }
        this.supported = supp;
        // 使用缓存实现（基于 SharedPreferences）来存取结果
        this.cache = new IdCache(appContext);
    }

    /**
     * 应用上下文（application context），用于避免持有 Activity/Service 导致的内存泄漏。
     */
    public final Context appContext;

    /**
     * 选定的 IdProvider 实例，负责执行实际的 OAID 获取逻辑。
     */
    public final IdProvider provider;

    /**
     * 缓存层，用于持久化最近一次成功的结果（SharedPreferences）。
     */
    public final IdCache cache;

    /**
     * 最近一次加载或获取的结果，初始为 null。
     */
    public DeviceIdResult cachedResult;

    /**
     * 并发标志，初始为 false。
     */
    public final AtomicBoolean fetching = new AtomicBoolean(false);

    /**
     * 当前正在执行的获取任务（如果有的话）。
     */
    public Future<DeviceIdResult> pendingFuture;

    /**
     * 选定的 provider 是否支持当前设备。
     */
    public final boolean supported;

    /**
     * 向 json 对象放入键值对（当 key 非空且值非 null 时）。<p>
     * JSONException 会被忽略。
     *
     * @param json  目标 json 对象
     * @param key   字段键，为空时不放入
     * @param value 要放入的值，如果为 {@code null} 则不放入
     */
    public static void putJsonIfValid(final JSONObject json, final String key, final Object value) {
        // Empty or null keys and null values are skipped, so toJson leaves absent fields out
        // instead of writing JSON null.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            return;
        }
        // JSONObject.put throws for NaN or infinite numbers; such a value is dropped and the
        // object is left unchanged.
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // 忽略错误并继续
            e.getMessage();
        }
    }

    /**
     * 把字符串值放入 map（仅当 value 非 null）。
     *
     * @param map   目标 map
     * @param key   键
     * @param value 值（可为 {@code null}）
     */
    public static void putIfNotNull(HashMap map, String key, String value) {
        // A null value is skipped rather than stored, so an earlier entry under the same key
        // survives.
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * 真正执行信息获取逻辑：调用 provider.getIdInfo 并以此构造 DeviceIdResult。<p>
     * 注意：该函数是同步函数，不应在 UI/主线程调用。
     *
     * @param context       应用上下文
     * @param oldResultForQuery 老结果，可用于复用 requestId 或 queryTimes；允许为 {@code null}
     * @return 新的 DeviceIdResult，若没有 provider 或 provider 返回 null 则返回 null
     */
    @Nullable
    @WorkerThread
    public final DeviceIdResult fetchIdInfo(final Context context, final DeviceIdResult oldResultForQuery) {
        // The clock starts before the provider call, so takeMs covers getIdInfo plus the
        // bookkeeping that comes before the elapsed calculation.
        final long startTime = SystemClock.elapsedRealtime();

        if (provider == null) {
            return null;
        }

        // This is a blocking provider call. A null here, like a null provider, makes the method
        // return null, and OaidFetchTask then writes nothing to preferences.
        IdProvider.IdInfo info = provider.getIdInfo(context);
        if (info == null) {
            return null;
        }

        // Worked values: no old result gives -1, which is clamped to 1 below; an old result with
        // queryTimes 3 gives 4; a null old count counts as 0 and gives 1. The old requestId
        // carries over, so successive results share one id, and a missing or empty id gets a fresh
        // UUID.
        int queryTimes = -1;
        String requestId = null;
        if (oldResultForQuery != null) {
            Integer prev = oldResultForQuery.queryTimes;
            queryTimes = (prev == null ? 0 : prev) + 1;
            requestId = oldResultForQuery.requestId;
        }
        if (TextUtils.isEmpty(requestId)) {
            requestId = UUID.randomUUID().toString();
        }
        // Clamps the no-old-result case (-1) and any negative old count; for example, -5 becomes
        // -4 and then 1.
        if (queryTimes <= 0) {
            queryTimes = 1;
        }

        long elapsed = SystemClock.elapsedRealtime() - startTime;

        long hwIdVersionCode = 0L;
        // Only HuaweiIdInfo carries a version code; every other provider reports 0.
        if (info instanceof HuaweiIdProvider.HuaweiIdInfo) {
            hwIdVersionCode = ((HuaweiIdProvider.HuaweiIdInfo) info).hwIdVersionCode;
        }

        // time is wall-clock milliseconds at completion, while takeMs comes from elapsedRealtime,
        // which clock changes do not affect.
        return new DeviceIdResult(info.oaid, requestId, info.trackLimited,
                elapsed,
                System.currentTimeMillis(), queryTimes, hwIdVersionCode);
    }

}
