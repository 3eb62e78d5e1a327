/*
 * A mutable value for one app's push config, filled by AppDao from an apps row in column order:
 * config, message, notice and tag cycles, then is_start. Every cycle has a setter; isStart can
 * only be read once built.
 */
package com.talvetro.push.model;

/**
 * An app's push config: the polling cycles in seconds and whether the push is started (1).
 */
public class Config {
    private int configCycle;
    private int msgCycle;
    private int noticeCycle;
    private int tagCycle;
    /**
     * 1 means started, per the apps table; any other value is stored unchanged.
     */
    private int isStart;

    public Config(int configCycle, int msgCycle, int noticeCycle, int tagCycle, int isStart) {
        this.configCycle = configCycle;
        this.msgCycle = msgCycle;
        this.noticeCycle = noticeCycle;
        this.tagCycle = tagCycle;
        this.isStart = isStart;
    }

    public int getConfigCycle() {
        return configCycle;
    }

    public void setConfigCycle(int configCycle) {
        this.configCycle = configCycle;
    }

    public int getMsgCycle() {
        return msgCycle;
    }

    public void setMsgCycle(int msgCycle) {
        this.msgCycle = msgCycle;
    }

    public int getNoticeCycle() {
        return noticeCycle;
    }

    public void setNoticeCycle(int noticeCycle) {
        this.noticeCycle = noticeCycle;
    }

    public int getTagCycle() {
        return tagCycle;
    }

    public void setTagCycle(int tagCycle) {
        this.tagCycle = tagCycle;
    }

    public int getIsStart() {
        return isStart;
    }
}
