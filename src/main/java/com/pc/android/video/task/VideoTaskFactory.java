/*
 * Builds runnable request chains through TaskChain.chain, in the order base task, config task,
 * request task. The config step is only included while VideoConfig is not yet loaded. Report and
 * availability chains always pass null in that slot and give the base task a null dto.
 */
package com.pc.android.video.task;

import android.content.Context;

import com.pc.android.core.chain.TaskChain;
import com.pc.android.core.model.RequestDto;
import com.pc.android.core.task.CallableTask;
import com.pc.android.video.api.VideoIsAvailableCallback;
import com.pc.android.video.bean.PlayRecord;
import com.pc.android.video.config.VideoConfig;
import com.pc.android.video.request.ConfigTask;
import com.pc.android.video.request.PlayReportTask;
import com.pc.android.video.request.RepeatVideoTask;
import com.pc.android.video.request.VideoAvailabilityTask;
import com.pc.android.video.request.VideoTask;

import java.util.List;

public class VideoTaskFactory {

	public static CallableTask createVideoTask(Context context,
			RequestDto dto) {
		CallableTask callableTask = new VideoTask(context, dto);
		return TaskChain.chain(TaskChain.createBaseTask(
				context, dto), createConfigTask(context, dto), callableTask);
	}

	/**
	 * times is passed to RepeatVideoTask.setTimes before the task is chained.
	 */
	public static CallableTask createRepeatTask(Context context, int times,
			RequestDto dto) {
		CallableTask callableTask = new RepeatVideoTask(context,
				dto).setTimes(times);
		return TaskChain.chain(TaskChain.createBaseTask(
				context, dto), createConfigTask(context, dto), callableTask);
	}
	
	/**
	 * The records to send are attached with withRecords, not passed through a RequestDto.
	 */
	public static CallableTask createReportTask(Context context,
			List<PlayRecord> infoList) {
		CallableTask callableTask = new PlayReportTask(context,
				null).withRecords(infoList);
		return TaskChain.chain(TaskChain.createBaseTask(
				context, null), null, callableTask);
	}
	
	public static CallableTask createAvailabilityTask(Context context,
			VideoIsAvailableCallback callback) {
		CallableTask callableTask = new VideoAvailabilityTask(
				context, callback);
		return TaskChain.chain(TaskChain.createBaseTask(
				context, null), null, callableTask);
	}

	/**
	 * Returns null once VideoConfig is loaded, so the chain receives null in place of the config
	 * step.
	 */
	private static CallableTask createConfigTask(
			Context context, RequestDto dto) {
		CallableTask callableTask = null;
		if (!VideoConfig.isLoaded()) {
			callableTask = new ConfigTask(context, dto);
		}
		return callableTask;
	}

}
