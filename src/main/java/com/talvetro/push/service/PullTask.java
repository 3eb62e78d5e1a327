package com.talvetro.push.service;

import android.content.Intent;

import com.talvetro.push.db.DataManager;
import com.talvetro.push.model.App;
import com.talvetro.push.model.Message;
import com.talvetro.push.net.ImageDownloader;
import com.talvetro.push.util.LogUtil;
import com.talvetro.push.util.PathUtil;

import java.io.File;
import java.util.List;

final class PullTask implements Runnable {

    final PushService service;

    PullTask(PushService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            // 拉取消息队列
            List<Message> messages = DataManager.getInstance(service.context).getMessageDao()
                    .queryUnreadMessages(service.context);
            if (messages != null) {
                LogUtil.d("push", "拉取未读消息：" + messages.size());
                if (service.config != null) {
                    LogUtil.d("push", "getNoticeCycle："
                            + service.config.getNoticeCycle());
                    LogUtil.d("push",
                            "getMsgCycle：" + service.config.getMsgCycle());
                }
                for (int i = 0; i < messages.size(); i++) {
                    Message msg = messages.get(i);
                    if (msg.getApp_id().equals("0")) {
                        App app = DataManager.getInstance(service.context).getAppDao()
                                .findByPackageName(service.context.getPackageName());
                        if (null == app) {
                            continue;
                        }
                        msg.setApp_id(app.getAppId());
                    }

                    if (msg.getType() == 0) {
                        Intent intent = new Intent("com.dornero.push.notice.public");
                        intent.putExtra("data", msg);
                        service.context.sendBroadcast(intent);
                    } else if (msg.getType() == 1) {
                        Intent intent = new Intent("com.talvetro.push.action."
                                + msg.getApp_id());
                        intent.putExtra("data", msg);
                        service.context.sendBroadcast(intent);
                    }
                }
            }
            // 拉取下AD
            List<Message> ads = DataManager.getInstance(service.context).getMessageDao()
                    .queryUnshownAds(service.context);
            if (ads != null) {
                LogUtil.d("push", "未显示ad：" + ads.size());
                for (int i = 0; i < ads.size(); i++) {
                    Message ad = ads.get(i);
                    if (ad.getApp_id().equals("0")) {
                        App app = DataManager.getInstance(service.context).getAppDao()
                                .findByPackageName(service.context.getPackageName());
                        if (null == app) {
                            continue;
                        }
                        ad.setApp_id(app.getAppId());
                    }
                    if (service.iconMessages.get(ad.getIcon()) == null) {
                        service.iconMessages.put(ad.getIcon(), ad);
                    }
                    // 预下载大图
                    if (null == ad.getBig_picture()) {
                        continue;
                    }
                    String imgpath = PathUtil.getImageCacheDir() + File.separator
                            + ad.getBig_picture().hashCode();
                    if (!new File(imgpath).exists()) {
                        new ImageDownloader(service.context).download(
                                ad.getBig_picture(), imgpath,
                                true);
                    }

                }
            }

        } catch (Exception e) {
            if (LogUtil.isDebug()) {
                e.printStackTrace();
            }
        }
    }

}
