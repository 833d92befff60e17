/*
 * Lets the user choose a rental search keyword and hands it back to the calling screen as an
 * activity result. A keyword can come from typed text (sent by the keyboard search action or the
 * title bar's right button), from a tap on a saved history tag, or from a tap on a hot-search tag
 * parsed from the hotSearch JSON argument. All of these paths go through saveKeywordAndFinish.
 * That method records the keyword in the shared SearchHistoryManager under the
 * app_search_goods_history key and then returns result code 101. The history list on screen comes
 * from observing SearchHistoryManager.history, and the clear-history listener reads the same
 * adapter.
 */
package com.quamedex.modulerent.ui.rent

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.display.argString
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.helper.withDefault
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.SearchHistoryManager
import com.quamedex.libcommon.widget.titilebar.OnTitleBarListener
import com.quamedex.modulerent.adapter.SearchFoundStrokeTagsAdapter
import com.quamedex.modulerent.adapter.SearchHistoryTagsAdapter
import com.quamedex.modulerent.databinding.ActivityRentSearchBinding
import com.quamedex.modulerent.vo.SearchFoundBean
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.reflect.TypeToken

class RentSearchActivity:BaseAppCompatActivity<QuameDexBaseViewModel, ActivityRentSearchBinding>() {

    override fun getViewBinding(): ActivityRentSearchBinding = ActivityRentSearchBinding.inflate(layoutInflater)

    /**
     * Assigned in initView. The history observer refills it, and the clear-history listener checks
     * its data to decide whether there is anything to clear.
     */
    private lateinit var searchHistoryAdapter: SearchHistoryTagsAdapter

    /**
     * JSON array of SearchFoundBean taken from the launch arguments. initView hides the hot-search
     * block when this string is empty or parses to no items.
     */
    private val hotSearch by argString("hotSearch")
    /**
     * Saves the keyword to history first, then sets result code 101 with the keyword under
     * keyWords and closes. The two text-input paths pass a trimmed, non-empty keyword, while tag
     * taps pass the tag text unchanged.
     */
    private fun saveKeywordAndFinish(keyWords: String) {
        SearchHistoryManager.addHistory("app_search_goods_history", keyWords)
        setResult(101, Intent().apply {
            putExtra("keyWords", keyWords)
        })
        finish()
    }

    private fun bindSearchInputListeners() {
        // Empties the input. The text watcher then hides this button itself, because the field is
        // now empty.
        binding.rentSearch.imgInputdel.setOnClickListener {
            binding.rentSearch.autoView.setText("")
        }
        binding.rentSearch.autoView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Reads the field itself rather than s. Null or empty text hides the clear button, and
            // any character shows it.
            override fun afterTextChanged(s: Editable) {
                if (binding.rentSearch.autoView.text.isNullOrEmpty()) {
                    binding.rentSearch.imgInputdel.visibility = GONE
                } else {
                    binding.rentSearch.imgInputdel.visibility = VISIBLE
                }
            }

        })
        binding.rentSearch.autoView.setOnEditorActionListener { v, actionId, event ->
            if (actionId == IME_ACTION_SEARCH) {
                // The text is trimmed, so input made only of spaces counts as empty and shows a
                // toast instead of being saved.
                val keywords = binding.rentSearch.autoView.text.toString().trim()
                if (keywords.isEmpty()) {
                    showToast("请在搜索框中输入你要搜索的内容")
                } else {
                    saveKeywordAndFinish(keywords)
                }
            }

            // Returning false leaves the editor action unconsumed, so the view's default handling
            // still runs; like the title bar's right button, this path rejects empty
            // keywords.
            return@setOnEditorActionListener false
        }

    }

    override fun initEvent() {
        bindSearchInputListeners()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                // Leaves without going through saveKeywordAndFinish, so no keyword is saved or
                // returned.
                KeyboardUtils.hideSoftInput(this@RentSearchActivity)
                finish()
            }

            override fun onTitleClick(v: View) {
            }

            override fun onRightClick(v: View) {
                val keywords = binding.rentSearch.autoView.text.toString().trim()
                if (keywords.isEmpty()) {
                    showToast("请在搜索框中输入你要搜索的内容")
                    return
                }
                saveKeywordAndFinish(keywords)
            }

        })
        // Passes the activity so the listener can reach its adapter and binding.
        binding.imgDel.setOnClickListener(ClearHistoryClickListener(this))
    }

    override fun initView() {
        super.initView()
        searchHistoryAdapter = SearchHistoryTagsAdapter()
        binding.rvSearchHistory.setNestedScrollingEnabled(false)
        // Flexbox with wrapping rows places tags left to right, starts a new line when a row
        // fills, and centres each tag vertically.
        binding.rvSearchHistory.setLayoutManager(FlexboxLayoutManager(this).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            alignItems = AlignItems.CENTER
            justifyContent = JustifyContent.FLEX_START
        })
        binding.rvSearchHistory.setAdapter(searchHistoryAdapter)
        searchHistoryAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val keywords = searchHistoryAdapter.getItem(position)
                saveKeywordAndFinish(keywords)
            }

        })
        // Each history update shows at most the first five entries: seven stored keywords display
        // the first five. An empty list hides the whole history block.
        SearchHistoryManager.history.observe(this, Observer {
            searchHistoryAdapter.setList(it.take(5))
            if (searchHistoryAdapter.data.isEmpty()) {
                binding.llSearchHistory.visibility = GONE
            } else {
                binding.llSearchHistory.visibility = VISIBLE
            }
        })
        // Loads the stored history for the same key that saveKeywordAndFinish and the clear dialog
        // use, and the observer above receives it.
        SearchHistoryManager.loadHistory("app_search_goods_history")

        if (hotSearch.isNotEmpty()) {
            // TypeToken keeps the generic List<SearchFoundBean> type, so Gson builds bean objects
            // rather than untyped maps.
            val type = object : TypeToken<List<SearchFoundBean>>() {}.type
            val list = GsonUtils.fromJson<List<SearchFoundBean>>(hotSearch, type)
            // A null or empty parse result hides the section, the same as an empty argument does.
            if (!list.isNullOrEmpty()) {
                binding.llSearchFound.visibility = VISIBLE
                binding.rvSearchFound.setNestedScrollingEnabled(false)
                binding.rvSearchFound.setLayoutManager(FlexboxLayoutManager(this).apply {
                    flexWrap = FlexWrap.WRAP
                    flexDirection = FlexDirection.ROW
                    alignItems = AlignItems.CENTER
                    justifyContent = JustifyContent.FLEX_START
                })
                val adapter = SearchFoundStrokeTagsAdapter()
                binding.rvSearchFound.setAdapter(adapter)
                adapter.setList(list)
                adapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(
                        quickAdapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        // The tag's content goes through withDefault before it is saved and
                        // returned.
                        val keywords = withDefault(adapter.getItem(position).content)
                        saveKeywordAndFinish(keywords)
                    }

                })
            } else {
                binding.llSearchFound.visibility = GONE
            }

        } else {
            binding.llSearchFound.visibility = GONE
        }
    }

    /**
     * A nested class rather than an inner one, so it reaches the activity only through the
     * constructor reference. Kotlin lets a nested class read the outer class's private
     * searchHistoryAdapter.
     */
    class ClearHistoryClickListener(private val activity: RentSearchActivity): View.OnClickListener {
        override fun onClick(v: View?) {
            // When no history is shown, it shows a toast and opens no dialog.
            if(activity.searchHistoryAdapter.data.isEmpty()){
                showToast("暂时没有搜索记录")
                return
            }
            val dialog = DialogBasicStyle.create{
                setTitle("温馨提示")
                setContent("是否清空搜索记录？")
                // Confirming clears the stored key, empties the adapter and hides the block
                // directly. Cancelling leaves everything unchanged.
                setPositiveButton("确定"){
                    SearchHistoryManager.clearHistory("app_search_goods_history")
                    activity.searchHistoryAdapter.setList(null)
                    activity.binding.llSearchHistory.visibility = GONE
                }
                setNegativeButton("取消")
            }
            dialog.show(activity.supportFragmentManager)
        }

    }
}
