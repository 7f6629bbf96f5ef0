/*
 * Lets the user pick a video for a new campaign, either from saved search history or by pasting a
 * YouTube link. When the query is empty, history is read from a Room database page by page on a
 * background task. The paginationCursor and hasMoreResults fields track how far the history has
 * loaded. Submitting a query in search mode "0" extracts a video id from the link, shows it as the
 * single result, and saves it to history on a separate thread. The adapter, historyItems and both
 * paging fields are shared by the history task, the query handler and the text watcher, which
 * resets paging whenever the box is cleared.
 */
package dev.brasano.sub4subpaid.my_account.newcampaign;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.room.Room;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.sub4subpaid.EmptyDialogClickListener;
import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.app_utils.AppConstant.CampaignType;
import dev.brasano.sub4subpaid.base_model.CampaignResult;
import dev.brasano.sub4subpaid.database.SearchHistory;
import dev.brasano.sub4subpaid.database.SubDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.HistoryInsertRunnable;
import unnamed.LoadMoreScrollListener;
import unnamed.PrefUtils;
import unnamed.SearchClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchItem;
import unnamed.SearchItemListener;
import unnamed.SpacingItemDecoration;

public class SearchActivity
        extends BaseActivity {
    public static final int UNSET_FLAG = 0;
    /**
     * Type of campaign being created, taken from the intent; it decides whether shorts links are
     * accepted and is stamped onto each result.
     */
    public CampaignType campaignType;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.rcvCampaignResult)
    RecyclerView recyclerView;
    public SearchAdapter adapter;
    /**
     * Cleared when a history page comes back empty or a link result is shown; the text watcher
     * sets it again when the box is emptied.
     */
    public boolean hasMoreResults = true;

    @BindView(R.id.pbLoadMore)
    ProgressBar pbLoadMore;
    @BindView(R.id.tvGuide)
    TextView tvGuide;
    @BindView(R.id.tvHistory)
    TextView tvHistory;

    /**
     * Replaced by the stored preference in onCreate; only mode "0" makes handleQuery turn a link
     * into a result.
     */
    public String searchMode = "1";
    public SubDatabase database;
    /**
     * Paging cursor: Integer.MAX_VALUE means the first page, and afterwards it holds the id of the
     * last history row loaded, so each page asks for rows before it.
     */
    public int paginationCursor = Integer.MAX_VALUE;
    /**
     * History rows currently listed; filled page by page and emptied when a new first page starts
     * or a query is handled.
     */
    public final ArrayList historyItems = new ArrayList<>();


    /**
     * Loads one page of history: the query runs off the main thread, while the list and progress
     * bar are updated on it before and after.
     */
    public final class LoadHistoryTask extends AsyncTask<Void, Void, List<SearchHistory>> {

        @Override
        public final List<SearchHistory> doInBackground(Void... params) {
            // The query runs in the background; Room rejects main-thread queries by default.
            return SearchActivity.this.database.searchDao().getHistoryBefore(paginationCursor);
        }

        @Override
        public final void onPostExecute(List<SearchHistory> list) {
            SearchActivity.this.historyItems.addAll(list);
            ArrayList items = new ArrayList();
            for (SearchHistory entity : list) {
                items.add(new SearchItem(entity));
            }
            adapter.addItems(items);
            if (list.size() > 0) {
                // Moves the cursor to the last row of this page; e.g. a page ending with id 42
                // makes the next request fetch rows before 42.
                paginationCursor = list.get(list.size() - 1).id;
            } else {
                // An empty page marks the history as fully loaded.
                hasMoreResults = false;
            }
            pbLoadMore.setVisibility(View.INVISIBLE);
            super.onPostExecute(list);
        }

        @Override
        public final void onPreExecute() {
            // First page: reset the list before loading history
            if (paginationCursor == Integer.MAX_VALUE) {
                // The delete option is shown only while the list displays history.
                adapter.showDelete = true;
                adapter.notifyDataSetChanged();
                adapter.clearItems();
                historyItems.clear();
            }
            pbLoadMore.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    /**
     * Clears the results, hides the keyboard and handles whatever the search box currently holds.
     */
    public static void performSearch(SearchActivity activity) {
        activity.adapter.clearItems();
        AppUtils.hideKeyboard(activity);
        activity.handleQuery(activity.searchView.getQuery().toString());
    }

    @Override
    public final boolean hasHomeButton() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_new_campaign;
    }

    /**
     * Shows the history header and starts loading the page that paginationCursor points to.
     */
    public final void loadHistory() {
        tvHistory.setVisibility(View.VISIBLE);
        new LoadHistoryTask().execute(new Void[0]);
    }

    /**
     * Switches the list from history to results, then, in mode "0", turns a pasted link into one
     * result or shows an error.
     */
    public final void handleQuery(String query) {
        SearchItem searchItem;
        String id;
        recyclerView.setVisibility(View.VISIBLE);
        tvHistory.setVisibility(View.INVISIBLE);
        adapter.showDelete = false;
        adapter.notifyDataSetChanged();
        historyItems.clear();
        if (searchMode.equals("0")) {
            // Shorts links are refused unless the campaign type is SHORT_VIDEO.
            if (query.contains("/shorts/") && campaignType != CampaignType.SHORT_VIDEO) {
                new AlertDialog.Builder(this, R.style.AlertDialogTheme).setTitle(R.string.warning).setMessage(R.string.short_video_not_allowed).setCancelable(false).setPositiveButton("Ok", new EmptyDialogClickListener()).show();

            } else {
                boolean idFound = true;
                // Extract the video id from a shorts link or a regular video link
                if (query.contains("/shorts/")) {
                    // Captures the id after youtube.com/shorts/ (or v/, vi/) or youtu.be/shorts/,
                    // up to a ?, ., # or the end; e.g. a shorts link ending in
                    // abc123?feature=share gives abc123.
                    Matcher matcher = Pattern.compile("^(?:https?://(?:www\\.)?youtube\\.com/(?:shorts/|(?:v|vi)/)?|https?://youtu\\.be/shorts/)([\\w-]+)(?=\\?|\\.|#|$)").matcher(query);
                    id = matcher.find() && matcher.group(1) != null ? matcher.group(1) : "";
                } else {
                    // Text that is not a valid URL yields an empty id and so the error toast.
                    if (URLUtil.isValidUrl(query)) {
                        // Takes the id after watch?v=, youtu.be/, embed/, v/ or u/x/, stopping at
                        // #, & or ?; e.g. watch?v=abc&t=5 gives abc.
                        Matcher matcher = Pattern.compile("^https?://.*(?:youtu.be/|v/|u/\\w/|embed/|watch\\?v=)([^#&?]*).*$").matcher(query);
                        if (matcher.matches()) {
                            matcher.group(1);
                            id = matcher.group(1);
                        } else {
                            id = "";
                        }
                    } else {
                        id = "";
                    }
                }
                if (id.isEmpty()) {
                    idFound = false;
                } else {
                    // A link produces exactly one result, so paging is switched off.
                    hasMoreResults = false;
                    // Builds the result's thumbnail URL from the video id.
                    CampaignResult campaignResult = new CampaignResult(id, "https://img.youtube.com/vi/" + id + "/0.jpg");
                    campaignResult.campaignType = campaignType.value;
                    searchItem = new SearchItem(campaignResult);
                    adapter.clearItems();
                    SearchAdapter searchAdapter = adapter;
                    // The adapter's list may still be null, so it is created before appending.
                    if (searchAdapter.items == null) {
                        searchAdapter.items = new ArrayList<>();
                    }
                    searchAdapter.items.add(searchItem);
                    // After clearItems this is position 0, the only row, and the adapter is told
                    // just that one row was inserted.
                    int insertedPosition = searchAdapter.items.size() - 1;
                    searchAdapter.notifyItemRangeInserted(insertedPosition, 1);

                    // History row copied from the new result; the channel fields are stored as
                    // empty strings.
                    SearchHistory entity = new SearchHistory();
                    entity.channelId = "";
                    entity.channelName = "";
                    entity.description = "";
                    entity.sourceId = searchItem.sourceId;
                    entity.campaignType = searchItem.campaignType;
                    entity.thumb = searchItem.thumbUrl;
                    entity.title = searchItem.title;
                    // The insert runs on its own thread, keeping Room writes off the main thread.
                    new Thread(new HistoryInsertRunnable(this, 3, entity)).start();
                }
                if (!idFound) {
                    showToastRes(R.string.invalid_channel_url);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        active = false;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The stored search mode decides whether submitted links are handled in handleQuery.
        searchMode = PrefUtils.getString("pref_search_mode");
        // Must be present in the intent, since the adapter setup below reads its value.
        campaignType = (CampaignType) getIntent().getSerializableExtra("CampaignType");
        if (campaignType == CampaignType.COMMENT) {
            new AlertDialog.Builder(this, R.style.AlertDialogTheme).setTitle(R.string.attention).setCancelable(false).setMessage(R.string.create_comment_campaign_notice).setNegativeButton("Ok", new EmptyDialogClickListener()).create().show();
        }
        searchView.setFocusable(true);
        searchView.setIconifiedByDefault(false);
        searchView.requestFocusFromTouch();
        // Gives the keyboard a search key.
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setQueryHint(getString(R.string.hint_new_channel_campaign));
        tvGuide.setText(getString(R.string.get_channel_url_guide));
        tvGuide.setVisibility(View.VISIBLE);
        // Reaches the text field inside the SearchView by its appcompat id so editor actions and
        // text changes can be watched directly.
        EditText editText = searchView.findViewById(R.id.search_src_text);
        editText.setOnEditorActionListener(new SearchEditorActionListener(this));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                // Emptying the box resets paging to the first page and reloads history in place of
                // results.
                if (editable.toString().isEmpty()) {
                    hasMoreResults = true;
                    paginationCursor = Integer.MAX_VALUE;
                    tvHistory.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    loadHistory();
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        findViewById(R.id.btnSearch).setOnClickListener(new SearchClickListener(1, this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(S2Application.appContext));
        // Scrolling is handed to a listener built with this activity and the layout manager.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, linearLayoutManager));
        adapter = new SearchAdapter(new ArrayList(), this, campaignType.value);
        adapter.listener = new SearchItemListener(this);
        recyclerView.setAdapter(adapter);
        // The database must exist before loadHistory runs, because the history task queries it.
        database = Room.databaseBuilder(getApplicationContext(), SubDatabase.class, "Sub_Database").build();
        loadHistory();
    }
}
