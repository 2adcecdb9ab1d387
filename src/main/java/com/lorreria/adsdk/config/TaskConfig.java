/*
 * Plain settings for an ad task, with constants for the rule, action and scope fields and a
 * builder that copies every field. The builder's defaults match the field initializers, so new
 * TaskConfig() and aTaskConfig().build() give the same values. Nothing checks that an int field
 * holds one of the listed constants.
 */
package com.lorreria.adsdk.config;

public class TaskConfig {
    /** 单例 */
    public static final int TASK_SERIAL = 1;
    /** 多例 */
    public static final int TASK_PARALLEL = 2;

    /**
     * These are the values for global. GLOBAL_ALL shares the value 1 with TASK_SERIAL and
     * RULE_NONE, so a bare number does not tell which group it came from.
     */
    public static final int GLOBAL_PAGE = 0;
    public static final int GLOBAL_ALL = 1;
    /** 计划任务开关 不设置 */
    public static final int RULE_NONE = 1;
    /** 计划任务开关 定时 */
    public static final int RULE_SCHEDULED = 2;
    /** 计划任务开关 冷却 */
    public static final int RULE_COOL_DOWN = 3;

    /**
     * Holds one of the RULE_* constants; the three intervals that follow have no unit shown in
     * this code.
     */
    public int taskRule = RULE_NONE;
    public int scheduledFloat = 0;
    public int scheduledInterval = 0;
    public int coolDownInterval = 0;

    /**
     * Holds TASK_SERIAL or TASK_PARALLEL; interval and delay are plain ints with no unit shown
     * here.
     */
    public int action = TASK_SERIAL;
    public int interval = 0;
    public int delay = 0;

    public int global = GLOBAL_PAGE;
    public boolean isLoadLast = false;

    /**
     * Each with* method sets one field and returns the same builder, so calls can be chained and
     * the last value set wins.
     */
    public static final class TaskConfigBuilder {
        private int taskRule;
        private int scheduledFloat;
        private int scheduledInterval;
        private int coolDownInterval;

        private int action;
        private int interval;
        private int delay;

        private int global;

        private boolean isLoadLast;

        public TaskConfigBuilder() {
            taskRule = RULE_NONE;
            scheduledFloat = 0;
            scheduledInterval = 0;
            coolDownInterval = 0;
            action = TASK_SERIAL;
            interval = 0;
            delay = 0;
            global = GLOBAL_PAGE;
            isLoadLast = false;
        }

        public static TaskConfigBuilder aTaskConfig() {
            return new TaskConfigBuilder();
        }

        public TaskConfigBuilder withTaskRule(int taskRule) {
            this.taskRule = taskRule;
            return this;
        }

        public TaskConfigBuilder withScheduledFloat(int scheduledFloat) {
            this.scheduledFloat = scheduledFloat;
            return this;
        }

        public TaskConfigBuilder withScheduledInterval(int scheduledInterval) {
            this.scheduledInterval = scheduledInterval;
            return this;
        }

        public TaskConfigBuilder withCoolDownInterval(int coolDownInterval) {
            this.coolDownInterval = coolDownInterval;
            return this;
        }

        public TaskConfigBuilder withAction(int action) {
            this.action = action;
            return this;
        }

        public TaskConfigBuilder withInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public TaskConfigBuilder withDelay(int delay) {
            this.delay = delay;
            return this;
        }

        public TaskConfigBuilder withGlobal(int global) {
            this.global = global;
            return this;
        }

        /**
         * This sets isLoadLast even though the method is named withIsLast.
         */
        public TaskConfigBuilder withIsLast(boolean isLoadLast) {
            this.isLoadLast = isLoadLast;
            return this;
        }

        /**
         * Copies all nine fields by hand. A field added to both classes without a line here keeps
         * the TaskConfig default after build.
         */
        public TaskConfig build() {
            TaskConfig taskConfig = new TaskConfig();
            taskConfig.scheduledFloat = this.scheduledFloat;
            taskConfig.action = this.action;
            taskConfig.taskRule = this.taskRule;
            taskConfig.coolDownInterval = this.coolDownInterval;
            taskConfig.interval = this.interval;
            taskConfig.scheduledInterval = this.scheduledInterval;
            taskConfig.delay = this.delay;
            taskConfig.global = this.global;
            taskConfig.isLoadLast = this.isLoadLast;
            return taskConfig;
        }
    }
}
