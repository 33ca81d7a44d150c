// Stand-in for IndexableRecyclerView's IndexableLayout: a RecyclerView grouped under letter titles, with a letter bar to jump.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class IndexableLayout extends FrameLayout {
    private static android.icu.text.Transliterator sHanLatin;
    private final RecyclerView mRecycler;
    private final LinearLayout mBar;
    private final TextView mOverlay;
    private IndexableAdapter mAdapter;
    private int mCompareMode;
    private boolean mShowOverlay;
    /** Rows shown: a String is a letter title, anything else an entity. */
    private final List<Object> mRows = new ArrayList<>();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        mRecycler = new RecyclerView(context);
        addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBar = new LinearLayout(context);
        mBar.setOrientation(LinearLayout.VERTICAL);
        mBar.setGravity(Gravity.CENTER);
        addView(mBar, new LayoutParams((int) (24 * dp), LayoutParams.MATCH_PARENT, Gravity.END));
        mOverlay = new TextView(context);
        mOverlay.setGravity(Gravity.CENTER);
        mOverlay.setTextSize(32);
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setBackgroundColor(0xAA000000);
        mOverlay.setVisibility(GONE);
        addView(mOverlay, new LayoutParams((int) (72 * dp), (int) (72 * dp), Gravity.CENTER));
        mBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int count = mBar.getChildCount();
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || count == 0) {
                    mOverlay.setVisibility(GONE);
                    return true;
                }
                View first = mBar.getChildAt(0);
                int index = (int) ((event.getY() - first.getTop()) / Math.max(1, first.getHeight()));
                jumpTo(((TextView) mBar.getChildAt(Math.max(0, Math.min(count - 1, index)))).getText().toString());
                return true;
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecycler.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        mRecycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return mRows.get(position) instanceof String ? 0 : 1;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return viewType == 0 ? mAdapter.onCreateTitleViewHolder(parent) : mAdapter.onCreateContentViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Object row = mRows.get(position);
                if (row instanceof String) {
                    mAdapter.onBindTitleViewHolder(holder, (String) row);
                } else {
                    mAdapter.onBindContentViewHolder(holder, (IndexableEntity) row);
                }
            }

            @Override
            public int getItemCount() {
                return mRows.size();
            }
        });
        rebuild();
    }

    public void setOverlayStyle_Center() {
        mShowOverlay = true;
    }

    /** 0: grouped by first letter, order kept within a letter; 1: also sorted by the whole pinyin. */
    public void setCompareMode(int mode) {
        mCompareMode = mode;
        rebuild();
    }

    private static String pinyin(String text) {
        if (text == null) {
            return "";
        }
        // Below API 29 the text is only stripped of spaces and upper-cased, not turned into
        // pinyin, so Chinese names do not start with A to Z and all fall under "#" in this stub,
        // unlike IndexableRecyclerView, which groups Chinese text by its pinyin letter on every
        // version.
        if (Build.VERSION.SDK_INT >= 29) {
            if (sHanLatin == null) {
                sHanLatin = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            text = sHanLatin.transliterate(text);
        }
        return text.replace(" ", "").toUpperCase(Locale.ROOT);
    }

    private static String letter(String pinyin) {
        char c = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    void rebuild() {
        mRows.clear();
        mBar.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        final List<IndexableEntity> items = new ArrayList<>(mAdapter.getDatas());
        final List<String> keys = new ArrayList<>();
        for (IndexableEntity item : items) {
            String key = pinyin(item.getFieldIndexBy());
            item.setFieldPinyinIndexBy(key);
            keys.add(key);
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                String la = letter(keys.get(a));
                String lb = letter(keys.get(b));
                if (!la.equals(lb)) {
                    return la.equals("#") ? 1 : lb.equals("#") ? -1 : la.compareTo(lb);
                }
                return mCompareMode == 1 ? keys.get(a).compareTo(keys.get(b)) : 0;
            }
        });
        String current = null;
        for (int i : order) {
            String l = letter(keys.get(i));
            if (!l.equals(current)) {
                current = l;
                mRows.add(l);
                TextView key = new TextView(getContext());
                key.setText(l);
                key.setGravity(Gravity.CENTER);
                key.setTextColor(Color.DKGRAY);
                mBar.addView(key);
            }
            mRows.add(items.get(i));
        }
        if (mRecycler.getAdapter() != null) {
            mRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    private void jumpTo(String letter) {
        int position = mRows.indexOf(letter);
        if (position < 0) {
            return;
        }
        if (mRecycler.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) mRecycler.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            mRecycler.scrollToPosition(position);
        }
        if (mShowOverlay) {
            mOverlay.setText(letter);
            mOverlay.setVisibility(VISIBLE);
        }
    }
}
