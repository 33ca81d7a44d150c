/*
 * Lists the user's chat conversations, newest first, and opens a chat screen for the one tapped.
 * The list is rebuilt from the chat SDK on every onResume: loadConversationList gathers the
 * conversations that hold at least one message, pairs each with its last message time, sorts by
 * that time, and initData hands the result to the conversation list view. onCreateView must run
 * before initData, because it assigns the conversationListView that initData writes to.
 */
package com.evberex.app.message.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.evberex.app.MyApplication;
import com.evberex.app.R;
import com.evberex.app.common.bean.UserInfo;
import com.evberex.app.message.adapter.EMMessageAdapter;
import com.evberex.app.order.bean.OrderInfo;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MessagePrivateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MessagePrivateFragment extends Fragment implements EMMessageAdapter.Listener
{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    EaseConversationList conversationListView;

    public MessagePrivateFragment() {
    }


    /**
     * Both strings go into the argument bundle so they are still there when the fragment is
     * recreated; onCreate reads them back.
     */
    public static MessagePrivateFragment newInstance(String param1, String param2) {
        MessagePrivateFragment fragment = new MessagePrivateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_message_private, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        conversationListView = view.findViewById(R.id.list);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                // The conversation id is sent as both userId and userName, while the head image is
                // the signed-in user's own, read from the application; userInfo must be non-null
                // here or the click throws.
                EMConversation conversation = conversationListView.getItem(position);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("userId", conversation.conversationId());
                intent.putExtra("userName", conversation.conversationId());
                intent.putExtra("userHeaderImg", userInfo.getUserHeadimg());
                startActivity(intent);
            }
        });
    }

    private void refreshData() {
        initData();
    }

    private void loadMoreData() {
    }

    private void initData() {
        // A new list is built on each call and passed to init, then refresh redraws the view with
        // it.
        List<EMConversation> conversationList = new ArrayList<>();
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.init(conversationList);
        conversationListView.refresh();
    }

    protected List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();

        // collect non-empty conversations with the time of their last message
        synchronized (conversations) {
            // The loop runs while holding a lock on the map itself, so code that also synchronizes
            // on it can't change it mid-iteration; conversations with no messages are skipped, so
            // getLastMessage is only called on a non-empty one.
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        try {
            // If sorting throws, the stack trace is printed and the list is returned in whatever
            // order it was left in.
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * sort conversations by time stamp of last message, newest first
     *
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // Worked example: for times 100 and 200, compare(100, 200) returns 1, which ranks
                // the 200 pair first; equal times return 0 and keep their relative order because
                // Collections.sort is stable.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    @Override
    public void onItemClick(OrderInfo orderInfo, int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded each time the fragment resumes, so conversations changed while
        // away, for example in ChatActivity, appear in their new order.
        initData();
    }
}
