/*
 * Shows a drop-down filter popup that walks the user from game platform to zone to server in three
 * tabs and writes the choice into the shared RentScreeningVM. One RecyclerView is reused: clickTab
 * swaps among three adapters according to the shared `index` field, and one item-click listener
 * reads the same field to decide which list was tapped, then advances it. bindSelections copies
 * the lists out of the view model, restores rows that match the current filterParams and shows the
 * tab for `index`. It must run after onViewCreated has bound the views. Picking a server, or the
 * first zone row, copies the pending values into filterParams, sets `selected` and dismisses the
 * popup.
 */
package com.quamedex.modulerent.ui.rent

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.helper.showToast
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.GameServiceBean
import com.quamedex.modulerent.vo.ShfsBean
import com.quamedex.modulerent.vo.ZoneBean
import razerdp.basepopup.BaseLazyPopupWindow

/**
 * The view model supplies filterArr, serviceList and loadGameServiceAttr as inputs and receives
 * filterParams and the selected flag as output.
 */
class RentFilterGameServerPop(context: Context, private val screeningVm: RentScreeningVM) : BaseLazyPopupWindow(context) {
  /**
   * Colours are resolved lazily on first use from the popup's context; textColor marks the active
   * tab, and mTextColor marks inactive tabs.
   */
  private val mGrayBackgroundColor by lazy {
    DisplayUtils.getColorById(context, R.color.color_f7f7f7)
  }
  private val mTextColor by lazy {
    DisplayUtils.getColorById(context, R.color.color_df_text)
  }
  private val mWhiteColor by lazy {
    DisplayUtils.getColorById(context, R.color.color_df_white)
  }
  private val textColor by lazy {
    DisplayUtils.getColorById(context, R.color.color_df_text)
  }
  private lateinit var recyclerView: RecyclerView

  private lateinit var tabGamePlatform: TextView
  private lateinit var tabGameZone: TextView
  private lateinit var tabGameService: TextView
  private lateinit var etSearch: EditText
  private lateinit var llSearch: LinearLayout
  private lateinit var rentLin1: LinearLayout
  private lateinit var lineimg1: ImageView
  private lateinit var lineimg2: ImageView
  private lateinit var lineimg3: ImageView

  /**
   * Each adapter keeps its own selectedPosition, where -1 means none; convert compares it with the
   * holder's position, so a caller that changes it must call notifyDataSetChanged for the rows to
   * repaint.
   */
  private val platformAdapter = object : BaseQuickAdapter<ShfsBean, BaseViewHolder>(R.layout.rent_rv_item_sort_type) {

    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: ShfsBean) {
      holder.setText(R.id.tv_bxyx, item.name.orDefault())
      if (selectedPosition == holder.adapterPosition) {
        holder.setTextColorRes(R.id.tv_bxyx, R.color.color_df_text)
        holder.setGone(R.id.sort_img, true)
      } else {
        holder.setTextColorRes(R.id.tv_bxyx, R.color.color_df_gray_level1)
        holder.setGone(R.id.sort_img, true)
      }
    }
  }
  private val zoneAdapter = object : BaseQuickAdapter<ZoneBean, BaseViewHolder>(R.layout.rent_rv_item_sort_type) {

    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: ZoneBean) {
      holder.setText(R.id.tv_bxyx, item.name.orDefault())
      if (selectedPosition == holder.adapterPosition) {
        holder.setTextColorRes(R.id.tv_bxyx, R.color.color_df_text)
        holder.setGone(R.id.sort_img, true)
      } else {
        holder.setTextColorRes(R.id.tv_bxyx, R.color.color_df_gray_level1)
        holder.setGone(R.id.sort_img, true)
      }
    }
  }
  /**
   * Unlike the other two adapters, the server list shows the sort_img mark on the selected row
   * only and colours that row with the theme colour.
   */
  private val serviceAdapter = object : BaseQuickAdapter<GameServiceBean, BaseViewHolder>(R.layout.rent_rv_item_sort_type) {

    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: GameServiceBean) {
      holder.setText(R.id.tv_bxyx, item.name.orDefault())
      if (selectedPosition == holder.adapterPosition) {
        holder.setTextColorRes(R.id.tv_bxyx, R.color.color_df_theme_text)
        holder.setGone(R.id.sort_img, false)
      } else {
        holder.setTextColorRes(R.id.tv_bxyx, R.color.color_df_text)
        holder.setGone(R.id.sort_img, true)
      }
    }
  }
  /**
   * searchServiceList holds the subset of serviceList that matches the search text; while the
   * search box is non-empty, positions in serviceAdapter refer to this list instead of
   * serviceList.
   */
  private val filterArrList = ArrayList<ShfsBean>()
  private val zoneList = ArrayList<ZoneBean>()
  private val serviceList = ArrayList<GameServiceBean>()
  private val searchServiceList = ArrayList<GameServiceBean>()
  /**
   * Passed with the zone id to loadGameServiceAttr; it is public so the owner can set it before a
   * zone is picked.
   */
  var keyword: String = ""
  /**
   * Is -1 until the first bindSelections call, then 0 for the platform tab, 1 for zone and 2 for
   * server.
   */
  private var index = -1
  /**
   * phoneType, zoneId and serverId hold pending picks; they reach filterParams only when a
   * selection is committed and the popup dismisses.
   */
  private var phoneType = ""
  private var zoneId = ""
  private var serverId = ""
  override fun onViewCreated(contentView: View) {
    recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view)
    tabGamePlatform = contentView.findViewById<TextView>(R.id.tabgame_platform)
    tabGameZone = contentView.findViewById<TextView>(R.id.tabgame_zone)
    tabGameService = contentView.findViewById<TextView>(R.id.tabgame_service)
    etSearch = contentView.findViewById<EditText>(R.id.et_search)
    llSearch = contentView.findViewById<LinearLayout>(R.id.ll_search)
    rentLin1 = contentView.findViewById<LinearLayout>(R.id.rent_lin1)
    lineimg1 = contentView.findViewById<ImageView>(R.id.lineimg1)
    lineimg2 = contentView.findViewById<ImageView>(R.id.lineimg2)
    lineimg3 = contentView.findViewById<ImageView>(R.id.lineimg3)
    recyclerView.layoutManager = LinearLayoutManager(context)
    // A single listener serves all three adapters and branches on `index`, not on which adapter
    // fired, so `index` must always match the adapter currently shown.
    val mAdapter = MySimpleAdapter()
    platformAdapter.setOnItemClickListener(mAdapter)
    zoneAdapter.setOnItemClickListener(mAdapter)
    serviceAdapter.setOnItemClickListener(mAdapter)
    tabGamePlatform.setOnClickListener {
      index = 0
      clickTab()
    }
    // The zone tab opens if there are no platforms, because the platform row is then hidden, or if
    // a platform is already selected; otherwise it shows a toast.
    tabGameZone.setOnClickListener {
      if (filterArrList.size == 0) {
        index = 1
        clickTab()
      } else if (platformAdapter.selectedPosition != -1) {
        index = 1
        clickTab()
      } else {
        showToast("请先选择平台");
      }
    }
    // The server tab needs a selected platform when platforms exist, and a selected zone in every
    // case.
    tabGameService.setOnClickListener {
      if (filterArrList.size != 0 && platformAdapter.selectedPosition == -1) {
        showToast("请先选择平台");
      } else if (zoneAdapter.selectedPosition == -1) {
        showToast("请先选择大区");
      } else {
        index = 2
        clickTab()
      }
    }
    etSearch.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }

      // An empty trimmed query rebinds the full serviceList. Otherwise rows whose name contains
      // the query as a case-sensitive substring are copied, so typing "2" keeps "S2" and "S12" but
      // drops "S3".
      override fun afterTextChanged(s: Editable?) {
        if (TextUtils.isEmpty(etSearch.text.toString().trim())) {
          recyclerView.adapter = serviceAdapter
          serviceAdapter.setList(serviceList)
        } else {
          searchServiceList.clear()
          for (i in 0 until serviceList.size) {
            if (serviceList[i].name.orDefault().contains(etSearch.text.toString().trim())) {
              searchServiceList.add(serviceList[i])
            }
          }
          recyclerView.adapter = serviceAdapter
          serviceAdapter.setList(searchServiceList)
        }
      }
    })
  }

  private inner class MySimpleAdapter : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
      try {
        when (index) {
          0 -> {
            // A platform pick stores its value, moves to the zone tab and clears serviceList,
            // since servers are loaded per zone.
            platformAdapter.selectedPosition = position
            platformAdapter.notifyDataSetChanged()
            phoneType = filterArrList[position].value.orDefault()
            index = 1
            lineimg1.visibility = View.INVISIBLE
            lineimg2.visibility = View.VISIBLE
            lineimg3.visibility = View.INVISIBLE
            tabGamePlatform.text = filterArrList[position].name.orDefault()
            tabGamePlatform.setTextColor(mTextColor)
            tabGamePlatform.setBackgroundColor(mGrayBackgroundColor)
            tabGameZone.setTextColor(textColor)
            tabGameZone.setBackgroundColor(mWhiteColor)
            tabGameService.setTextColor(mTextColor)
            tabGameService.setBackgroundColor(mGrayBackgroundColor)
            serviceList.clear()
            // The zone list shown is the one loaded from filterArr in loadFilterData; it is not
            // fetched per platform here.
            recyclerView.adapter = zoneAdapter
            zoneAdapter.setList(zoneList)
          }
          1 -> {
            zoneAdapter.selectedPosition = position
            zoneAdapter.notifyDataSetChanged()
            zoneId = zoneList[position].id.orDefault()
            lineimg1.visibility = View.INVISIBLE
            lineimg2.visibility = View.INVISIBLE
            lineimg3.visibility = View.VISIBLE
            // the first zone entry applies the filter right away, without a server
            if (position == 0) {
              // The callback refills serviceList whenever the load delivers, while the filter is
              // committed immediately with serverId written as empty.
              screeningVm.loadGameServiceAttr(keyword, zoneId) {
                serviceList.clear()
                serviceList.addAll(it)
                serviceAdapter.setList(serviceList)
              }
              screeningVm.filterParams.phoneType = phoneType
              screeningVm.filterParams.zoneId = zoneId
              screeningVm.filterParams.serverId = ""
              screeningVm.selected = true
              this@RentFilterGameServerPop.getPopupWindow().dismiss()
              // Returning here skips the server-tab setup below, because the popup is already
              // closing.
              return
            }
            // For any other zone, the previous server choice is cleared and the view moves to the
            // server tab, with its label reset to the placeholder text.
            serviceAdapter.selectedPosition = -1
            index = 2
            tabGameZone.text = zoneList[position].name.orDefault()
            tabGamePlatform.setTextColor(mTextColor)
            tabGamePlatform.setBackgroundColor(mGrayBackgroundColor)
            tabGameZone.setTextColor(mTextColor)
            tabGameZone.setBackgroundColor(mGrayBackgroundColor)
            tabGameService.text = "服务器"
            tabGameService.setTextColor(textColor)
            tabGameService.setBackgroundColor(mWhiteColor)
            serverId = ""
            // Clearing the text fires afterTextChanged, which rebinds serviceAdapter with the
            // current serviceList before the load below replaces it.
            etSearch.setText("")
            llSearch.visibility = View.VISIBLE
            recyclerView.adapter = serviceAdapter
            // The server list stays as it was until this callback supplies the servers for zoneId.
            screeningVm.loadGameServiceAttr(keyword, zoneId) {
              serviceList.clear()
              serviceList.addAll(it)
              serviceAdapter.setList(serviceList)
            }
          }
          2 -> {
            // The position indexes whichever list is displayed. For example, with the search "2"
            // showing [S2, S12], tapping row 1 takes searchServiceList[1], which is S12.
            if (position >= 0 && position < serviceList.size) {
              if (TextUtils.isEmpty(etSearch.text.toString().trim())) {
                serverId = serviceList[position].id.orDefault()
                serviceAdapter.selectedPosition = position
              } else {
                serverId = searchServiceList[position].id.orDefault()
                serviceAdapter.selectedPosition = position
              }
            }
            serviceAdapter.notifyDataSetChanged()
            // The tab label is taken from the same list as serverId so that the two stay
            // consistent.
            tabGameService.text = (if (TextUtils.isEmpty(etSearch.text.toString().trim())) serviceList else searchServiceList)[position].name.orDefault()
            // All three pending values are committed together, so an empty phoneType or serverId
            // overwrites any earlier value in filterParams.
            screeningVm.filterParams.phoneType = phoneType
            screeningVm.filterParams.zoneId = zoneId
            screeningVm.filterParams.serverId = serverId
            screeningVm.selected = true
            this@RentFilterGameServerPop.getPopupWindow().dismiss()
          }
        }

      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * Refreshes the lists, picks the starting tab, restores the selections from filterParams and
   * renders the tab; the owner calls it before showing the popup.
   */
  fun bindSelections() {
    loadFilterData()

    // Only the first call chooses the start tab: the platform tab if platforms exist, or otherwise
    // the zone tab with the platform row hidden. Later calls keep the last `index`.
    if (index == -1) {
      if (filterArrList.size != 0) {
        rentLin1.visibility = View.VISIBLE
        index = 0
      } else {
        rentLin1.visibility = View.GONE
        index = 1
      }
    }

    // Each loop marks the last row whose key equals the filterParams value and copies its name
    // into the tab. When no row matches, the adapter keeps its previous selectedPosition and the
    // tab keeps its label.
    for (i in filterArrList.indices) {
      val item = filterArrList[i]
      if (item.value.equals(screeningVm.filterParams.phoneType)) {
        platformAdapter.selectedPosition = i
        tabGamePlatform.text = item.name.orDefault()
      }
    }
    for (i in zoneList.indices) {
      val item = zoneList[i]
      if (item.id.equals(screeningVm.filterParams.zoneId)) {
        zoneAdapter.selectedPosition = i
        tabGameZone.text = item.name.orDefault()
      }
    }
    for (i in serviceList.indices) {
      val item = serviceList[i]
      if (item.id.equals(screeningVm.filterParams.serverId)) {
        serviceAdapter.selectedPosition = i
        tabGameService.text = item.name.orDefault()
      }
    }

    // With no platforms, a later commit writes an empty phoneType.
    if (filterArrList.size == 0) phoneType = ""

    clickTab()
  }

  /**
   * Shows the underline image under the active tab, bolds that tab's current text through
   * Html.fromHtml, gives it a white background and greys the others. The other tabs' labels are
   * rewrapped from their current text, so names chosen earlier remain.
   */
  private fun clickTab() {
    // An index of -1 matches no branch and leaves the views unchanged.
    when (index) {
      0 -> {
        lineimg1.visibility = View.VISIBLE
        lineimg2.visibility = View.INVISIBLE
        lineimg3.visibility = View.INVISIBLE
        tabGamePlatform.text = Html.fromHtml("<strong><font>" + tabGamePlatform.text.toString() + "</font></strong>")
        tabGameZone.text = Html.fromHtml("<font>" + tabGameZone.text.toString() + "</font>")
        tabGameService.text = Html.fromHtml("<font>" + tabGameService.text.toString() + "</font>")

        tabGamePlatform.setTextColor(textColor)
        tabGamePlatform.setBackgroundColor(mWhiteColor)
        tabGameZone.setTextColor(mTextColor)
        tabGameZone.setBackgroundColor(mGrayBackgroundColor)
        tabGameService.setTextColor(mTextColor)
        tabGameService.setBackgroundColor(mGrayBackgroundColor)
        recyclerView.adapter = platformAdapter
        platformAdapter.setList(filterArrList)
        llSearch.visibility = View.GONE
      }
      1 -> {
        lineimg1.visibility = View.INVISIBLE
        lineimg2.visibility = View.VISIBLE
        lineimg3.visibility = View.INVISIBLE
        tabGamePlatform.text = Html.fromHtml("<font>" + tabGamePlatform.text.toString() + "</font>")
        tabGameZone.text = Html.fromHtml("<strong><font>" + tabGameZone.text.toString() + "</font></strong>")
        tabGameService.text = Html.fromHtml("<font>" + tabGameService.text.toString() + "</font>")
        tabGamePlatform.setTextColor(mTextColor)
        tabGamePlatform.setBackgroundColor(mGrayBackgroundColor)
        tabGameZone.setTextColor(textColor)
        tabGameZone.setBackgroundColor(mWhiteColor)
        tabGameService.setTextColor(mTextColor)
        tabGameService.setBackgroundColor(mGrayBackgroundColor)
        recyclerView.adapter = zoneAdapter
        zoneAdapter.setList(zoneList)
        llSearch.visibility = View.GONE
      }
      // The server tab is the only tab here that shows the search bar, and it binds the full
      // serviceList.
      2 -> {
        lineimg1.visibility = View.INVISIBLE
        lineimg2.visibility = View.INVISIBLE
        lineimg3.visibility = View.VISIBLE
        tabGamePlatform.text = Html.fromHtml("<font>" + tabGamePlatform.text.toString() + "</font>")
        tabGameZone.text = Html.fromHtml("<font>" + tabGameZone.text.toString() + "</font>")
        tabGameService.text = Html.fromHtml("<strong><font>" + tabGameService.text.toString() + "</font></strong>")
        tabGamePlatform.setTextColor(mTextColor)
        tabGamePlatform.setBackgroundColor(mGrayBackgroundColor)
        tabGameZone.setTextColor(mTextColor)
        tabGameZone.setBackgroundColor(mGrayBackgroundColor)
        tabGameService.setTextColor(textColor)
        tabGameService.setBackgroundColor(mWhiteColor)
        recyclerView.adapter = serviceAdapter
        serviceAdapter.setList(serviceList)
        llSearch.visibility = View.VISIBLE
      }
    }
  }

  /**
   * Platforms and zones are replaced only when filterArr is non-null; otherwise the previous lists
   * remain. serviceList is always replaced from the view model, which discards anything the zone
   * callback loaded into it.
   */
  private fun loadFilterData() {
    val arr = screeningVm.filterArr
    if (arr != null) {
      filterArrList.clear()
      val gameTypeList = arr.zhpt
      if (!gameTypeList.isNullOrEmpty()) {
        filterArrList.addAll(gameTypeList)
      }
      zoneList.clear()
      val gameZoneList = arr.zone
      if (!gameZoneList.isNullOrEmpty()) {
        zoneList.addAll(gameZoneList)
      }
    }
    serviceList.clear()
    serviceList.addAll(screeningVm.serviceList)
  }

  /**
   * Inflates the popup's layout; the views in it are bound later in onViewCreated.
   */
  override fun onCreateContentView(): View {
    return createPopupById(R.layout.rent_pop_game_filter_server)
  }

  /**
   * The popup slides in from the top over 200 ms with an accelerating curve, and the dismiss
   * animation below slides it back up the same way.
   */
  override fun onCreateShowAnimation(): Animation {
    return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.FROM_TOP).toShow().apply {
      duration = 200
      interpolator = AccelerateInterpolator()
    }
  }

  override fun onCreateDismissAnimation(): Animation {
    return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.TO_TOP).toDismiss().apply {
      duration = 200
      interpolator = AccelerateInterpolator()
    }
  }
}
