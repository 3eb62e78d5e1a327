package com.talvetro.push.service;

import android.app.AlarmManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.talvetro.push.model.Config;
import com.talvetro.push.util.LogUtil;

import java.util.List;

final class ConfigHandler extends Handler {

    final PushService service;

    ConfigHandler(PushService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(
            Message msg) {
        List<Config> configs = (List<Config>) msg.obj;
        if (configs == null) {
            return;
        }
        // 合并所有配置：以第一个为基础，各周期取大于10秒的最小值
        service.config = null;
        Config config = null;
        for (int i = 0; i < configs.size(); i++) {
            Config tempconfig = configs.get(i);
            if (i == 0) {
                config = tempconfig;
            }
            if (service.config == null) {
                service.config = configs.get(i);
            } else {
                if ((tempconfig.getMsgCycle() < service.config
                        .getMsgCycle() || service.config.getMsgCycle() <= 10)
                        && tempconfig.getMsgCycle() > 10) {
                    service.config
                            .setMsgCycle(tempconfig
                                    .getMsgCycle());
                }
                if ((tempconfig.getConfigCycle() < service.config
                        .getConfigCycle() || service.config.getConfigCycle() <= 10)
                        && tempconfig.getConfigCycle() > 10) {
                    service.config
                            .setConfigCycle(tempconfig
                                    .getConfigCycle());
                }
                if ((tempconfig.getNoticeCycle() < service.config
                        .getNoticeCycle() || service.config.getNoticeCycle() <= 10)
                        && tempconfig.getNoticeCycle() > 10) {
                    service.config
                            .setNoticeCycle(tempconfig
                                    .getNoticeCycle());
                }
                if ((tempconfig.getTagCycle() < service.config
                        .getTagCycle() || service.config.getTagCycle() <= 10)
                        && tempconfig.getTagCycle() > 10) {
                    service.config.setTagCycle(tempconfig
                            .getTagCycle());
                }

            }
        }
        if (service.config != null) {
            // 重新设置config更新周期
            if (service.config.getConfigCycle() > 10
                    && service.config.getConfigCycle() != service.configCycle) {
                LogUtil.d("push", "新的获取配置周期"
                        + service.config.getConfigCycle()
                        + "秒");
                service.configCycle = service.config
                        .getConfigCycle();
                long alarmTime = SystemClock.elapsedRealtime()
                        + service.configCycle * 1000L;
                if (service.configAlarmManager != null
                        && service.configPendingIntent != null) {
                    service.configAlarmManager.setRepeating(
                            AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            alarmTime,
                            service.configCycle * 1000L,
                            service.configPendingIntent);
                }
            }
            // 重新设置消息更新周期
            if (service.config.getMsgCycle() > 10
                    && service.config.getMsgCycle() != service.msgCycle) {
                LogUtil.d("push", "新的P2P消息周期"
                        + service.config.getMsgCycle()
                        + "秒");
                service.msgCycle = service.config.getMsgCycle();
                long alarmTime = SystemClock.elapsedRealtime()
                        + service.msgCycle * 1000L;
                if (service.msgAlarmManager != null
                        && service.msgPendingIntent != null) {
                    service.msgAlarmManager.setRepeating(
                            AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            alarmTime,
                            service.msgCycle * 1000L,
                            service.msgPendingIntent);
                }
            }
            // 重新设置公告消息更新周期
            if (service.config.getNoticeCycle() > 10
                    && service.config.getNoticeCycle() != service.noticeCycle) {
                LogUtil.d("push", "新的获取公告消息周期"
                        + service.config.getNoticeCycle()
                        + "秒");
                service.noticeCycle = service.config
                        .getNoticeCycle();
                long alarmTime = SystemClock.elapsedRealtime()
                        + service.noticeCycle * 1000L;
                if (service.noticeAlarmManager != null
                        && service.noticePendingIntent != null) {
                    service.noticeAlarmManager.setRepeating(
                            AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            alarmTime,
                            service.noticeCycle * 1000L,
                            service.noticePendingIntent);
                }
            }
            // 重新设置获取TAG更新周期
            if (service.config.getTagCycle() > 10
                    && service.config.getTagCycle() != service.tagCycle) {
                LogUtil.d("push", "新的获取Tag消息周期"
                        + service.config.getTagCycle()
                        + "秒");
                service.tagCycle = service.config
                        .getTagCycle();
                long alarmTime = SystemClock.elapsedRealtime()
                        + service.tagCycle * 1000L;
                if (service.tagAlarmManager != null && service.tagPendingIntent != null) {
                    service.tagAlarmManager.setRepeating(
                            AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            alarmTime,
                            service.tagCycle * 1000L,
                            service.tagPendingIntent);
                }
            }
        }
        int servicestatus = config != null ? service.config
                .getIsStart() : 0;
        if (servicestatus == 1) {
            service.isStarted = true;
        } else {
            service.isStarted = false;
        }
    }

}
