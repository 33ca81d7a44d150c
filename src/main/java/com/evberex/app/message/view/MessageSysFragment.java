/*
 * Message tab fragment that only inflates its layout. newInstance stores two strings in the
 * arguments Bundle under param1 and param2. The arguments survive the system recreating the
 * fragment; fields set in a constructor would not.
 */
package com.evberex.app.message.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evberex.app.R;

/**
 * "系统消息" tab. The backend has no system-message endpoint, so it shows its empty state.
 */
public class MessageSysFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Fragments need a public no-argument constructor so the system can recreate them, which is
     * why values go through arguments instead.
     */
    public MessageSysFragment() {
    }

    public static MessageSysFragment newInstance(String param1, String param2) {
        MessageSysFragment fragment = new MessageSysFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_sys, container, false);
    }
}
