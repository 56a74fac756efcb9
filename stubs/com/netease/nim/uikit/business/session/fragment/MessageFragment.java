// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): a plain chat with one account – the session's messages from the IM SDK (oldest first, each in
// the view holder registered for its kind), new ones as they arrive, are sent or are added through
// MessageHelper, and a text box that sends a text message. Reading the chat clears its unread count.
// Below the text box, the kit's panels that the app fills: the gift picker (GiftPickerView with the app's
// GiftManager; a picked gift is sent as the app's gift message, a tap on a gift message opens the picker
// again) and the hold-to-record voice panel (AudioPanel on the SDK's AudioRecorder; a recording is sent as
// a voice message). Received gift messages queue their animations in the app's GiftAnimateControl.
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.audio.AudioPanel;
import com.netease.nim.uikit.business.session.audio.IAudioPanelListener;
import com.netease.nim.uikit.business.session.custom.GiftAnimateControl;
import com.netease.nim.uikit.business.session.custom.GiftAttachment;
import com.netease.nim.uikit.business.session.gift.GiftManager;
import com.netease.nim.uikit.business.session.gift.GiftPickerView;
import com.netease.nim.uikit.business.session.gift.IGiftSelectedListener;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends TFragment {
    public static final String EXTRA_ACCOUNT = "account";
    /** How many of the latest messages the chat loads when it opens. */
    private static final int LOAD_LIMIT = 100;

    private final List<IMMessage> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String account;
    private RecyclerView messageListView;
    private MsgAdapter adapter;
    private EditText input;
    private GiftPickerView giftPicker;
    private AudioPanel audioPanel;
    private GiftAnimateControl giftAnimateControl;
    private AudioRecorder audioRecorder;

    private final Observer<List<IMMessage>> incomingObserver = messages -> {
        for (IMMessage message : messages) {
            addOrUpdate(message);
        }
    };

    private final Observer<IMMessage> statusObserver = this::addOrUpdate;

    private final MessageHelper.MessageAddedListener addedListener =
            message -> handler.post(() -> addOrUpdate(message));

    public static MessageFragment newInstance(String account) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_ACCOUNT, account);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        account = requireArguments().getString(EXTRA_ACCOUNT);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        messageListView = new RecyclerView(requireContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setStackFromEnd(true);
        messageListView.setLayoutManager(layoutManager);
        adapter = new MsgAdapter(messageListView, items);
        adapter.setEventListener(message -> showPanel(giftPicker));
        messageListView.setAdapter(adapter);
        // The gift animations play over the message list.
        android.widget.FrameLayout listArea = new android.widget.FrameLayout(requireContext());
        SVGAImageView svgaView = new SVGAImageView(requireContext());
        AnimView vapView = new AnimView(requireContext());
        svgaView.setVisibility(View.GONE);
        vapView.setVisibility(View.GONE);
        listArea.addView(messageListView);
        listArea.addView(svgaView);
        listArea.addView(vapView);
        giftAnimateControl = new GiftAnimateControl(requireContext(), svgaView, vapView);
        root.addView(listArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(requireContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(requireContext());
        Button voice = new Button(requireContext());
        voice.setText("语音");
        voice.setOnClickListener(v -> showPanel(audioPanel));
        Button gift = new Button(requireContext());
        gift.setText("礼物");
        gift.setOnClickListener(v -> showPanel(giftPicker));
        Button send = new Button(requireContext());
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        bar.addView(voice);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(gift);
        bar.addView(send);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View panels = inflater.inflate(R.layout.nim_message_panels, root, false);
        giftPicker = panels.findViewById(R.id.gift_picker);
        audioPanel = panels.findViewById(R.id.audio_panel);
        root.addView(panels);
        setUpVoice();
        return root;
    }

    /** Shows the gift picker or the voice panel (the other one hides); a second tap hides it. */
    private void showPanel(View panel) {
        boolean show = panel.getVisibility() != View.VISIBLE;
        giftPicker.setVisibility(View.GONE);
        audioPanel.setVisibility(View.GONE);
        if (!show) {
            return;
        }
        panel.setVisibility(View.VISIBLE);
        if (panel == giftPicker) {
            giftPicker.show(new IGiftSelectedListener() {
                @Override
                public void onGiftSelected(@NonNull com.zalmeza.sanaig.library.model.Gift gift) {
                    giftPicker.setVisibility(View.GONE);
                    send(MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, null,
                            new GiftAttachment(gift, UserInfoHelper.getUserDisplayName(account))));
                }
            });
        }
    }

    /** Holding the voice panel's button records; releasing sends, sliding up first cancels. */
    private void setUpVoice() {
        audioRecorder = new AudioRecorder(requireContext(), RecordType.AAC,
                NimUIKitImpl.getOptions().audioRecordMaxTime, new IAudioRecordCallback() {
            @Override
            public void onRecordReady() {
            }

            @Override
            public void onRecordStart(File audioFile, RecordType recordType) {
                audioPanel.startRecordingAnim();
            }

            @Override
            public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
                audioPanel.stopRecordingAnim();
                send(MessageBuilder.createAudioMessage(account, SessionTypeEnum.P2P, audioFile, audioLength));
            }

            @Override
            public void onRecordFail() {
                audioPanel.stopRecordingAnim();
            }

            @Override
            public void onRecordCancel() {
                audioPanel.stopRecordingAnim();
            }

            @Override
            public void onRecordReachedMaxTime(int maxTime) {
                audioRecorder.handleEndRecord(true, maxTime);
            }
        });
        audioPanel.setListener(new IAudioPanelListener() {
            @Override
            public void startRecord() {
                audioRecorder.startRecord();
            }

            @Override
            public void completeRecord(boolean cancel) {
                audioRecorder.completeRecord(cancel);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, true);
        MessageHelper.getInstance().registerMessageAddedListener(addedListener, true);
        GiftManager.Companion.getInstance().refreshGiftList();
        GiftManager.Companion.getInstance().getCoinSummary().observe(getViewLifecycleOwner(), giftPicker::updateCoinAmount);
        // This stub runs one query for at most LOAD_LIMIT messages when the view is created and
        // never pages in older ones, unlike the kit's message list, which loads earlier history as
        // the user pulls the list down.
        NIMClient.getService(MsgService.class).queryMessageList(account, SessionTypeEnum.P2P, 0L, LOAD_LIMIT)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result == null || getView() == null) {
                            return;
                        }
                        for (IMMessage message : result) {
                            addOrUpdate(message);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This stub only clears the session's unread count when the chat resumes, unlike the kit's
        // MessageFragment, which sets this session as the SDK's chatting account while it is shown
        // and resets it on pause.
        NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, false);
        MessageHelper.getInstance().registerMessageAddedListener(addedListener, false);
        giftAnimateControl.stopAnimation();
        audioRecorder.destroyAudioRecorder();
        super.onDestroyView();
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        input.setText("");
        send(MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text));
    }

    private void send(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        addOrUpdate(message);
    }

    /** Adds a message of this session to the end of the list, or redraws it when it is already there. */
    private void addOrUpdate(IMMessage message) {
        if (getView() == null || message.getSessionType() != SessionTypeEnum.P2P
                || !TextUtils.equals(message.getSessionId(), account)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUuid().equals(message.getUuid())) {
                items.set(i, message);
                adapter.notifyItemChanged(i);
                return;
            }
        }
        items.add(message);
        adapter.notifyItemInserted(items.size() - 1);
        messageListView.scrollToPosition(items.size() - 1);
        if (message.getDirect() == MsgDirectionEnum.In) {
            giftAnimateControl.addMessage(message, false);
            giftAnimateControl.startAnimation();
        }
    }
}
