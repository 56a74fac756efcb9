/*
 * Wires up two remote service fields: the constructor passes endPointURL to a new aa through its
 * method a, then builds an h from the Android context and assigns what h.a returns for
 * BugTrackMessageService and DataReportService.
 */
package report.service;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public final class ReportClient {
	public static ReportClient instance = null;

	/**
	 * 最后一次返回结果
	 */
	public static DataReportResult lastResult = null;

	/**
	 * rpc接口
	 */
	public BugTrackMessageService bugTrackService = null;
	public DataReportService dataReportService = null;

	public ReportClient(Context context, String endPointURL) {
		// 简单设置一下rpc配置
		aa config = new aa();
		config.a(endPointURL);

		h rpcFactory = new h(context);
		// Both services are requested from the same h with the same aa instance, so they share one
		// endPointURL.
		bugTrackService = rpcFactory.a(BugTrackMessageService.class, config);
		dataReportService = rpcFactory.a(DataReportService.class, config);
	}

}
