/*
 * Renders chat records in a RecyclerView, picking each row's layout from the record's type string:
 * "1" is a text answer, "2" link content, "3" a service list, "4" a go-service countdown, and
 * anything else the ask layout. getItemViewType parses the type, onCreateViewHolder inflates the
 * binding, and onBindViewHolder fills it and wires taps that reach openServiceJump, the feedback
 * listener or the question listener. startCountdown runs a three-second CountDownTimer that
 * rewrites one row's countdown text on each tick and opens a service at the end; cancelCountdown
 * and TimerGuard stop it early. The timer, bind and cancel paths share countdownPosition and
 * countdownFinished, which decide whether go-service rows show their buttons.
 */
package com.bratetra.ui.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bratetra.ui.R;
import com.bratetra.ui.databinding.ItemAirobotChatContentAskBinding;
import com.bratetra.ui.databinding.ChatContentListBinding;
import com.bratetra.ui.databinding.GoServiceBinding;
import com.bratetra.ui.databinding.ItemAirobotTextInfoBinding;
import com.bratetra.ui.databinding.ItemAirobotChatContentLinkBinding;
import com.lanrelio.libs.android.support.utils.LogUtils;
import com.lanrelio.mobile.ai.AiRobotConfig;
import com.lanrelio.mobile.ai.AiRobotService;
import com.lanrelio.mobile.ai.main.meta.AirobotTalkRequestMeta;

import java.util.ArrayList;
import java.util.List;

public class AiChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied: the countdown writes its text into these entries, and row
     * count and content follow whatever the caller later does to this list.
     */
    private ArrayList<AirobotTalkRequestMeta> messages;
    private boolean answered = false;
    /**
     * At most one timer is live here; startCountdown cancels the previous one before it creates a
     * new one, and both finish and cancel reset this to null.
     */
    private CountDownTimer countdownTimer;
    /**
     * Per-position flags that onBindViewHolder pads with FALSE up to the bound position, so later
     * set calls on that index find an element.
     */
    private ArrayList<Boolean> expandedFlags = new ArrayList<>();
    private ArrayList<Boolean> likedFlags = new ArrayList<>();
    private ArrayList<Boolean> selectedFlags = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private PositionListener positionListener;
    /**
     * Row whose countdown is running, or -1 when none is; bind compares it with each go-service
     * row, and TimerGuard compares it with the tapped row.
     */
    private int countdownPosition = -1;
    /**
     * A single flag shared by every go-service row. While true, each of them except the counting
     * row hides its buttons on bind.
     */
    private boolean countdownFinished = false;
    /**
     * Default guard bound to this adapter; setTimerGuard can replace it.
     */
    private TimerGuard timerGuard = new TimerGuard();
    /**
     * Only the ASCII characters 0 to 9 count as digits, so a type written in any other digit
     * script is treated as non-numeric.
     */
    private final List<Character> digits = new ArrayList<Character>() {{
        add('0');
        add('1');
        add('2');
        add('3');
        add('4');
        add('5');
        add('6');
        add('7');
        add('8');
        add('9');
    }};
    public SendListener sendListener;
    private FeedbackListener feedbackListener;
    private QuestionListener questionListener;
    /**
     * Checked by startCountdown so that a countdown starts only while the host is RESUMED.
     */
    private Lifecycle lifecycle;

    public AiChatAdapter(Lifecycle lifecycle, Context context, ArrayList<AirobotTalkRequestMeta> messages) {
        this.lifecycle = lifecycle;
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A type of "3" maps to view type 3; null, empty or any string with a non-digit character,
        // such as "3a", maps to -1, which onCreateViewHolder turns into the ask layout.
        if (getItemCount() > 0 && isDigitsOnly(messages.get(position).getType())) {
            // Leading zeros parse away, so "04" gives 4; a digit string beyond int range, such as
            // "99999999999", makes Integer.valueOf throw NumberFormatException.
            return Integer.valueOf(messages.get(position).getType());
        }
        return -1;
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so an item's id changes when rows are inserted or
        // removed before it.
        return position;
    }

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    public void setFeedbackListener(FeedbackListener feedbackListener) {
        this.feedbackListener = feedbackListener;
    }

    /**
     * Replaces the guard that onCountdownTapped consults; because TimerGuard is an inner class, a
     * guard checks the countdownPosition of whichever adapter instance created it.
     */
    public void setTimerGuard(TimerGuard ts) {
        this.timerGuard = ts;

    }

    /**
     * Dispatches on the holder's class rather than the view type; each branch sets visibility
     * explicitly because RecyclerView reuses holders, and a view a branch leaves untouched keeps
     * what its last bind set.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        while (likedFlags.size() <= position) likedFlags.add(Boolean.FALSE);
        while (selectedFlags.size() <= position) selectedFlags.add(Boolean.FALSE);
        while (expandedFlags.size() <= position) expandedFlags.add(Boolean.FALSE);
        if (holder instanceof AiChatAdapter.AskHolder) {
            // Null or empty content hides the bubble; the text is still set, so a reused holder
            // keeps no earlier text.
            if (TextUtils.isEmpty(messages.get(position).getContent())) {
                ((AskHolder) holder).binding.tvContent.setVisibility(View.GONE);
            } else {
                ((AskHolder) holder).binding.tvContent.setVisibility(View.VISIBLE);
            }
            ((AskHolder) holder).binding.tvContent.setText(messages.get(position).getContent());
            ((AskHolder) holder).binding.executePendingBindings();
        } else if (holder instanceof AiChatAdapter.TextInfoHolder) {
            ((TextInfoHolder) holder).binding.includeSecond.root.setVisibility(View.GONE);
            ((TextInfoHolder) holder).binding.includeLinkContent.rootLayout.setVisibility(View.GONE);
            // Both optional sections were hidden just above so a reused holder starts blank; null
            // content hides the text and divider, while an empty string still shows them, unlike
            // the isEmpty check in the ask row.
            String content = messages.get(position).getContent();
            if (content == null) {
                ((TextInfoHolder) holder).binding.tvInfo.setVisibility(View.GONE);
                ((TextInfoHolder) holder).binding.dividerView.setVisibility(View.GONE);
            } else {
                ((TextInfoHolder) holder).binding.tvInfo.setVisibility(View.VISIBLE);
                ((TextInfoHolder) holder).binding.dividerView.setVisibility(View.VISIBLE);
                ((TextInfoHolder) holder).binding.tvInfo.setText(content);
                // Kind "1" reveals the like and dislike section, and only when content is
                // non-null.
                if (messages.get(position).getKind() != null && messages.get(position).getKind().equals("1")) {
                    ((TextInfoHolder) holder).binding.includeSecond.root.setVisibility(View.VISIBLE);
                }
            }
            // The link block appears only when both the link and its name are non-empty; its
            // detail view forwards taps to the link view through performClick.
            AirobotTalkRequestMeta meta = messages.get(position);
            // 检查是否有链接信息
            if (meta.getLink() != null && !meta.getLink().isEmpty() &&
                    meta.getLinkName() != null && !meta.getLinkName().isEmpty()) {
                ((TextInfoHolder) holder).binding.includeLinkContent.rootLayout.setVisibility(View.VISIBLE);
                ((TextInfoHolder) holder).binding.includeLinkContent.tvView.setText(meta.getLinkName());
                ((TextInfoHolder) holder).binding.includeLinkContent.tvView.setOnClickListener(v -> {
                    // Only the link name and URL are filled in; the other positional fields are
                    // empty strings plus a fixed "0".
                    AiRobotService aiRobotService = new AiRobotService(
                            "",
                            meta.getLinkName(),
                            "",
                            "",
                            meta.getLink(),
                            "",
                            "0");
                    // Navigation is done by the function registered in AiRobotConfig, which
                    // receives the built service.
                    AiRobotConfig.INSTANCE.getStartAiRobotServiceFunction().invoke(aiRobotService);
                });
                ((TextInfoHolder) holder).binding.includeLinkContent.tvViewDetail.setOnClickListener(v -> {
                    ((TextInfoHolder) holder).binding.includeLinkContent.tvView.performClick();
                });
            }

            // Several steps write the divider's visibility and the last one wins: null content
            // hides it, options show it, and a first service-jump entry shows it again, so null
            // content with no options but one service entry still ends with the divider visible.
            if (messages.get(position).getOptionList() == null || messages.get(position).getOptionList().size() == 0) {
                ((TextInfoHolder) holder).binding.recyclerView.setVisibility(View.GONE);
                ((TextInfoHolder) holder).binding.dividerView.setVisibility(View.GONE);
            } else {
                ((TextInfoHolder) holder).binding.recyclerView.setVisibility(View.VISIBLE);
                ((TextInfoHolder) holder).binding.dividerView.setVisibility(View.VISIBLE);
                // A new layout manager and OptionAdapter are built on every bind, and the nested
                // adapter receives the message's own option list.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                ((TextInfoHolder) holder).binding.recyclerView.setLayoutManager(linearLayoutManager);
                OptionAdapter optionAdapter = new OptionAdapter(context, messages.get(position).getOptionList());
                ((TextInfoHolder) holder).binding.recyclerView.setAdapter(optionAdapter);
                optionAdapter.setOptionClickListener(new OptionAdapter.OptionClickListener() {
                    @Override
                    public void onOptionSelected(String option) {
                        // Forwards the tapped option text as a new question through
                        // questionListener.
                        onOptionClick(option);
                    }
                });
            }
            List<AirobotTalkRequestMeta.ServiceJumpListBean> serviceJumpList = messages.get(position).getServiceJumpList();
            // Only the first entry becomes the tile; an empty list or a null first entry hides it.
            if (serviceJumpList != null && serviceJumpList.size() > 0 && serviceJumpList.get(0) != null) {
                ((TextInfoHolder) holder).binding.dividerView.setVisibility(View.VISIBLE);
                ((TextInfoHolder) holder).binding.includeFirst.root.setVisibility(View.VISIBLE);
                // Glide.with on the view ties the image request to that view's lifecycle.
                Glide.with(((TextInfoHolder) holder).binding.includeFirst.actionImage)
                        .load(serviceJumpList.get(0).getImageUrl()).into(((TextInfoHolder) holder).binding.includeFirst.actionImage);
                ((TextInfoHolder) holder).binding.includeFirst.actionContent.setText(serviceJumpList.get(0).getImageWord());
                ((TextInfoHolder) holder).binding.includeFirst.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the list's first entry, the same one shown on the tile.
                        onServiceJumpListClick(serviceJumpList, v);
                    }
                });
            } else {
                ((TextInfoHolder) holder).binding.includeFirst.root.setVisibility(View.GONE);
            }

            // The listeners capture these values and the bind-time position, so a tap uses the
            // record and index the row had when it was last bound.
            AirobotTalkRequestMeta finalMeta1 = meta;
            String finalContent1 = content;
            ((TextInfoHolder) holder).binding.includeSecond.tvAvail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLikeClick(finalMeta1, finalContent1, position, holder, v);
                }
            });
            AirobotTalkRequestMeta finalMeta2 = meta;
            String finalContent = content;
            ((TextInfoHolder) holder).binding.includeSecond.tvFutility.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDislikeClick(finalMeta2, finalContent, position, holder, v);
                }
            });
        } else if (holder instanceof AiChatAdapter.LinkContentHolder) {
            // Content is split on newlines into a title and a subtitle.
            String content = messages.get(position).getContent();
            if (TextUtils.isEmpty(content)) {
                ((LinkContentHolder) holder).binding.tvTitle.setVisibility(View.GONE);
                ((LinkContentHolder) holder).binding.tvSubTitle.setVisibility(View.GONE);
            } else {
                // Only the first two lines are used: "Title\nSub\nMore" gives title "Title" and
                // subtitle "Sub". String.split drops trailing empty strings, so "Title\n" yields
                // one element and hides the subtitle, while "\nSub" gives an empty title and
                // subtitle "Sub".
                String[] contents = content.split("\n");
                // Logs the split lines as a JSON array at error level.
                LogUtils.error("contents内容的值为：" + JSON.toJSONString(contents));
                ((LinkContentHolder) holder).binding.tvTitle.setVisibility(View.VISIBLE);
                if (contents.length == 1) {
                    ((LinkContentHolder) holder).binding.tvTitle.setText(contents[0]);
                    ((LinkContentHolder) holder).binding.tvSubTitle.setVisibility(View.GONE);
                }
                if (contents.length > 1) {
                    ((LinkContentHolder) holder).binding.tvTitle.setText(contents[0]);
                    ((LinkContentHolder) holder).binding.tvSubTitle.setVisibility(View.VISIBLE);
                    ((LinkContentHolder) holder).binding.tvSubTitle.setText(contents[1]);
                }
            }

            List<AirobotTalkRequestMeta.ServiceJumpListBean> serviceJumpList = messages.get(position).getServiceJumpList();
            // Only the first entry is shown, and only when it is non-null.
            if (serviceJumpList != null && serviceJumpList.size() > 0 && serviceJumpList.get(0) != null) {
                AirobotTalkRequestMeta.ServiceJumpListBean serviceJumpListBean = serviceJumpList.get(0);

                Glide.with(((LinkContentHolder) holder).binding.includeService.actionImage)
                        .load(serviceJumpListBean.getImageUrl()).into(((LinkContentHolder) holder).binding.includeService.actionImage);
                ((LinkContentHolder) holder).binding.includeService.actionContent.setText(serviceJumpListBean.getImageWord());
                ((LinkContentHolder) holder).binding.includeService.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the first entry as captured at bind time.
                        onServiceJumpClick(serviceJumpListBean, v);
                    }
                });
            }
        } else if (holder instanceof AiChatAdapter.ServiceListHolder) {
            List<AirobotTalkRequestMeta.ServiceJumpListBean> serviceJumpList = messages.get(position).getServiceJumpList();

            // When the list is non-empty, the answer text and spacer start hidden and show only
            // for non-empty content.
            if (serviceJumpList != null && serviceJumpList.size() > 0) {
                ((ServiceListHolder) holder).binding.tvContentAnswer.setVisibility(View.GONE);
                ((ServiceListHolder) holder).binding.viewPlace.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(messages.get(position).getContent())) {
                    ((ServiceListHolder) holder).binding.tvContentAnswer.setVisibility(View.VISIBLE);
                    ((ServiceListHolder) holder).binding.viewPlace.setVisibility(View.VISIBLE);
                    ((ServiceListHolder) holder).binding.tvContentAnswer.setText(messages.get(position).getContent());
                }
                // A fresh nested ServiceJumpAdapter is built on each bind over the message's own
                // list.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                ((ServiceListHolder) holder).binding.rlAnswerList.setLayoutManager(linearLayoutManager);
                // Each tapped entry goes to openServiceJump; ServiceJumpAdapter ignores the
                // lambda's result, so it returns null.
                ServiceJumpAdapter serviceJumpAdapter = new ServiceJumpAdapter(context, serviceJumpList, serviceJumpBean -> {
                    openServiceJump(serviceJumpBean);
                    return null;
                });
                ((ServiceListHolder) holder).binding.rlAnswerList.setAdapter(serviceJumpAdapter);
            }
        } else if (holder instanceof GoServiceHolder) {
            // Before any countdown has ended, every go-service row shows its buttons. Once one
            // ends or is cancelled the flag stays true, so with a new countdown at row 7, row 7
            // shows its buttons and row 3 hides them, and with none running every go-service row
            // hides them.
            if (countdownFinished && position != countdownPosition) {
                ((GoServiceHolder) holder).binding.tvGoService.setVisibility(View.GONE);
                ((GoServiceHolder) holder).binding.tvCancel.setVisibility(View.GONE);
            } else {
                ((GoServiceHolder) holder).binding.tvGoService.setVisibility(View.VISIBLE);
                ((GoServiceHolder) holder).binding.tvCancel.setVisibility(View.VISIBLE);
                ((GoServiceHolder) holder).binding.tvGoService.setText(!TextUtils.isEmpty(messages.get(position).getCountTimer()) ? messages.get(position).getCountTimer() : "5s后自动跳转...");
                ((GoServiceHolder) holder).binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel button goes through onCountdownTapped with the bind-time
                        // position.
                        onCountdownTapped(position, v);
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Logs each created view type at error level.
        LogUtils.error("viewType的值为=" + viewType);
        // View types 1 to 4 map to their own layouts; -1 and any other value fall through to the
        // ask layout in the last branch.
        if (viewType == 1) {
            ItemAirobotTextInfoBinding binding = (ItemAirobotTextInfoBinding)
                    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_airobot_text_info, parent, false);
            return new TextInfoHolder(binding);
        } else if (viewType == 2) {
            ItemAirobotChatContentLinkBinding binding = (ItemAirobotChatContentLinkBinding)
                    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_airobot_chat_content_link, parent, false);
            return new LinkContentHolder(binding);
        } else if (viewType == 3) {
            ChatContentListBinding binding = (ChatContentListBinding)
                    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_airobot_chat_content_list, parent, false);
            return new ServiceListHolder(binding);
        } else if (viewType == 4) {
            GoServiceBinding binding = (GoServiceBinding)
                    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_airobot_go_service, parent, false);
            return new GoServiceHolder(binding);
        } else {
            ItemAirobotChatContentAskBinding binding = (ItemAirobotChatContentAskBinding)
                    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_airobot_chat_content_ask, parent, false);
            return new AskHolder(binding);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setPositionListener(PositionListener listener) {
        this.positionListener = listener;
    }


    /**
     * setQuestionListener must have been called before an option is tapped; a null listener throws
     * NullPointerException.
     */
    private void onOptionClick(String option) {
        LogUtils.error("点击统计item了");
        questionListener.onQuestion(option);
    }


    /**
     * Only the first entry of the list is opened.
     */
    private void onServiceJumpListClick(List<AirobotTalkRequestMeta.ServiceJumpListBean> serviceJumpList, View v) {
        openServiceJump(serviceJumpList.get(0));
    }


    /**
     * Passes the session id from the captured record, the captured content, the user name read
     * from messages at the bind-time position, and the like TextView itself; feedbackListener must
     * be set first, or the call throws NullPointerException.
     */
    private void onLikeClick(AirobotTalkRequestMeta meta, String content, int position, RecyclerView.ViewHolder holder, View v) {
        feedbackListener.onLike(
                meta.getSessionId(),
                content,
                messages.get(position).getUserName(),
                ((TextInfoHolder) holder).binding.includeSecond.tvAvail
        );
    }

    /**
     * Mirrors onLikeClick but calls onDislike and passes the dislike TextView.
     */
    private void onDislikeClick(AirobotTalkRequestMeta meta, String content, int position, RecyclerView.ViewHolder holder, View v) {
        feedbackListener.onDislike(
                meta.getSessionId(),
                content,
                messages.get(position).getUserName(),
                ((TextInfoHolder) holder).binding.includeSecond.tvFutility
        );
    }


    private void onServiceJumpClick(AirobotTalkRequestMeta.ServiceJumpListBean serviceJumpListBean, View v) {
        openServiceJump(serviceJumpListBean);
    }


    /**
     * Marks the row selected, then lets the guard cancel the countdown, which it does only when
     * this row is the one counting.
     */
    private void onCountdownTapped(int position, View v) {
        selectedFlags.set(position, Boolean.TRUE);
        timerGuard.onPositionShown(position);
    }


    /**
     * Null or empty input is not numeric; otherwise every character must be in digits, so "12"
     * passes and "1a" fails at 'a'.
     */
    private boolean isDigitsOnly(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        int length = str.length();
        // The post-decrement tests the old length and then indexes with the new one, so the scan
        // runs from the last character down to index 0.
        while (length-- != 0) {
            if (!digits.contains(str.charAt(length))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing unless the lifecycle is RESUMED; otherwise it replaces any running countdown
     * with a new one for position and opens bean when that countdown ends.
     */
    public void startCountdown(int position, AirobotTalkRequestMeta.ServiceJumpListBean bean) {
        if (lifecycle.getCurrentState() != Lifecycle.State.RESUMED) return;
        // Cancelling first marks the previous counting row finished and rebinds it, so at most one
        // row counts at a time.
        cancelCountdown();
        countdownPosition = position;

        // 3000 ms in total, with a tick every 1000 ms.
        countdownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millis) {
                // The shared flag stays set for earlier rows; bind shows the buttons of this row
                // while it is the counting row.
                // The size check keeps ticks from indexing past a list that shrank after the
                // countdown started.
                if (messages != null && messages.size() > position) {
                    // Rounds the remaining time up to whole seconds: 2,990 ms left gives 2 + 1 =
                    // 3, and 990 ms gives 0 + 1 = 1.
                    String countdownTimer = (millis / 1000 + 1) + "s后自动跳转...";
                    // Stored on the record so that the rebind requested next picks it up in the
                    // go-service branch.
                    messages.get(position).setCountTimer(countdownTimer);
                    notifyItemChanged(position);
                }
            }

            @Override
            public void onFinish() {
                // Opens the service first; openServiceJump ignores a null bean.
                openServiceJump(bean);
                // The flag is set before the rebind, and countdownPosition is cleared after the
                // rebind is requested, so the rebind on the next layout pass sees no counting row
                // and the finished row hides its buttons too.
                countdownFinished = true;
                LogUtils.error("11=" + messages.size() + ",adapterPosition=" + position);
                if (messages != null && messages.size() > position) {
                    notifyItemChanged(position);
                }
                countdownTimer = null;
                countdownPosition = -1;
            }
        };
        countdownTimer.start();
    }

    /**
     * Maps a service-jump entry onto AiRobotService fields in the constructor's positional order
     * and starts it through the function registered in AiRobotConfig; a null entry is ignored.
     */
    private void openServiceJump(AirobotTalkRequestMeta.ServiceJumpListBean serviceJumpListBean) {
        if (serviceJumpListBean == null) return;

        // Each nullable string becomes "" through nonNull, and String.valueOf renders the
        // authentication flag as text.
        AiRobotService aiRobotService = new AiRobotService(
                nonNull(serviceJumpListBean.getCode()),
                nonNull(serviceJumpListBean.getImageWord()),
                nonNull(serviceJumpListBean.getImageUrl()),
                nonNull(serviceJumpListBean.getActionType()),
                nonNull(serviceJumpListBean.getActionUrl()),
                nonNull(String.valueOf(serviceJumpListBean.isAuthentication())),
                nonNull(serviceJumpListBean.getLoginAuthority())
        );
        AiRobotConfig.INSTANCE.getStartAiRobotServiceFunction().invoke(aiRobotService);
    }

    /**
     * Builds the same link-only service as the inline link click in bind and starts it.
     */
    private static void openLinkMeta(AirobotTalkRequestMeta meta, View v) {
        AiRobotService aiRobotService = new AiRobotService(
                "",
                meta.getLinkName(),
                "",
                "",
                meta.getLink(),
                "",
                "0");
        AiRobotConfig.INSTANCE.getStartAiRobotServiceFunction().invoke(aiRobotService);
    }

    /**
     * The holder must be a TextInfoHolder, or the cast throws ClassCastException.
     */
    private static void triggerLinkClick(RecyclerView.ViewHolder holder, View it) {
        TextInfoHolder textHolder = (TextInfoHolder) holder;
        textHolder.binding.includeLinkContent.tvView.performClick();
    }

    /**
     * Stops any running timer. When a valid counting row exists, it marks countdowns finished and
     * rebinds that row so its buttons hide; for example, counting at row 4 of 6 leaves row 4
     * without buttons. With no counting row it only clears the state.
     */
    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = null;
        if (countdownPosition >= 0 && messages != null && messages.size() > countdownPosition) {
            countdownFinished = true;
            notifyItemChanged(countdownPosition);
        }
        countdownPosition = -1;
    }

    public void setQuestionListener(QuestionListener listener) {
        this.questionListener = listener;
    }

    /**
     * Holders expose their generated binding so bind can reach the views; as inner classes, each
     * keeps a reference to the adapter.
     */
    public class AskHolder extends RecyclerView.ViewHolder {
        public ItemAirobotChatContentAskBinding binding;

        public AskHolder(ItemAirobotChatContentAskBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class TextInfoHolder extends RecyclerView.ViewHolder {
        public ItemAirobotTextInfoBinding binding;

        public TextInfoHolder(ItemAirobotTextInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class LinkContentHolder extends RecyclerView.ViewHolder {
        public ItemAirobotChatContentLinkBinding binding;

        public LinkContentHolder(ItemAirobotChatContentLinkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class ServiceListHolder extends RecyclerView.ViewHolder {
        public ChatContentListBinding binding;

        public ServiceListHolder(ChatContentListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class GoServiceHolder extends RecyclerView.ViewHolder {
        public GoServiceBinding binding;

        public GoServiceHolder(GoServiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Stops the running countdown when its own item is tapped.
     */
    public class TimerGuard {
        /**
         * Compares with the current countdownPosition, so tapping an older row while a newer
         * countdown runs leaves that countdown going.
         */
        void onPositionShown(int position) {
            if (position == countdownPosition) {
                cancelCountdown();
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface PositionListener {
        void onPositionChanged(int position);
    }

    public interface SendListener {
        void onSend(String result);
    }

    /**
     * Each callback receives the tapped TextView along with the record's session id, content and
     * user name.
     */
    public interface FeedbackListener {
        void onLike(String sessionId, String content, String userName, TextView likeView);

        void onDislike(String sessionId, String content, String userName, TextView dislikeView);
    }

    public interface QuestionListener {
        void onQuestion(String question);
    }

    /**
     * Gives AiRobotService an empty string in place of null.
     */
    @NonNull
    private String nonNull(@Nullable String value) {
        return value == null ? "" : value;
    }
}
