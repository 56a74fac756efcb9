package com.zalmeza.sanaig.library.network.model.request

/*
NO_CHAT 不聊天场景
STARTUP 启动 App 场景
TIMER 定时器场景
 */
object SceneType {
    const val NoChat = "NO_CHAT" // 不聊天场景
    const val AppStart = "STARTUP" // 启动 App 场景
    /**
     * The constant name TIMBER differs from its value; use TIMBER to send TIMER.
     */
    const val TIMBER = "TIMER" // 定时器场景
}
