package com.zalmeza.sanaig.utils

/**
 * Stock texts. A greeting ("hitting") uses the sender's own greeting when it is set and contains no
 * contact details; otherwise one of these is picked at random: firstPhrases for male senders,
 * secondPhrases for female senders, thirdPhrases when saying hi to a contact who just came online.
 * sampleTexts are the sentences offered to read aloud when recording a voice sign.
 */
object ChatPhrases {
    val firstPhrases = listOf(
        "你好呀，看了你的资料，想和你认识一下",
        "嗨，今天过得怎么样？",
        "在吗？感觉我们会很聊得来",
        "你好，可以交个朋友吗？",
        "看到你的照片很有眼缘，打个招呼~"
    )

    val secondPhrases = listOf(
        "你好呀，很高兴认识你",
        "嗨，在忙什么呢？",
        "看你挺有意思的，聊聊天吧",
        "你好，今天心情怎么样？",
        "打个招呼，希望能和你成为朋友"
    )

    val thirdPhrases = listOf(
        "好久不见，最近还好吗？",
        "看到你上线啦，来打个招呼",
        "终于等到你上线了，聊会儿天吧",
        "最近在忙什么呀？好想和你聊聊"
    )

    val sampleTexts = listOf(
        "我喜欢在周末的早晨泡一杯咖啡，坐在窗边看看书，听听窗外的声音。",
        "如果可以去任何地方旅行，我最想去看看海边的日落。",
        "生活里最让我开心的，是和朋友一起吃一顿热腾腾的火锅。",
        "我相信真诚是最好的开始，希望能在这里遇到聊得来的你。"
    )
}
