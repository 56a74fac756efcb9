package deviceid.helper;

import java.util.concurrent.Callable;

/**
 * 此为 {@link Callable} 实现类，用于在异步线程中执行 OAID 获取操作。
 *
 * <p>该类负责在后台线程中加载缓存，并调用 {@link DeviceIdHelper#fetchIdInfo(android.content.Context, DeviceIdResult)}
 * 获取最新的 OAID 信息，成功后会更新缓存。
 * </p>
 */
public final class OaidFetchTask implements Callable<DeviceIdResult> {

    /**
     * 持有 DeviceIdHelper 实例，用于调用其方法。
     */
    public final DeviceIdHelper helper;

    /**
     * 构造函数。
     *
     * @param helper DeviceIdHelper 实例
     */
    public OaidFetchTask(DeviceIdHelper helper) {
        this.helper = helper;
    }

    /**
     * 执行实际的 OAID 获取操作。
     *
     * <p>该方法在异步线程中执行，负责加载缓存、调用 fetchIdInfo 获取最新 OAID，并更新缓存。
     * </p>
     *
     * @return 获取到的 OAID 信息，失败时为 {@code null}
     */
    @Override
    public DeviceIdResult call() {
        // 直接显式访问 helper 的相关字段和方法
        IdCache cache = helper.cache;

        DeviceIdResult cache2;
        try {
            // Loading first lets cachedResult hold the stored value even if the fetch below fails
            // or returns null. It also passes the old request id and count to fetchIdInfo.
            DeviceIdResult cache1 = null;
            // 加载缓存
            cache2 = cache.load();
            if (cache2 != null) {
                // 更新 helper 的缓存结果
                helper.cachedResult = cache2;
            }

            // 调用 fetchIdInfo 获取 OAID 信息，使用 helper 的 appContext
            cache1 = helper.fetchIdInfo(helper.appContext, cache2);
            // The new result is stored as JSON under the key oaid. apply writes asynchronously, so
            // the value may reach disk after call returns.
            if (cache1 != null) {
                // 保存新的 OAID 信息到缓存
                cache.preferences.edit().putString("oaid", cache1.toJson().toString()).apply();
            }

            if (cache1 != null) {
                // 更新 helper 的缓存结果
                helper.cachedResult = cache1;
            }
            // This is null when there is no provider or the provider returns nothing. In that case
            // the stored value and cachedResult keep the loaded result.
            return cache1;
        } catch (Exception e) {
            // 获取失败后把错误信息记到当前缓存结果上
            DeviceIdResult cache1;
            // The error is attached to whatever result is current, often the one just loaded, and
            // the task itself still returns null.
            if ((cache1 = helper.cachedResult) != null) {
                cache1.errorMessage = (e.getMessage());
            }
            e.getMessage();
            return null;
        }
    }
}
