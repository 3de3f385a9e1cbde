/*
 * Shows a mutable list of InputHerb rows in a RecyclerView, laid out horizontally or vertically by
 * orientation, with one special row whose herbId is "input" that hosts a single shared
 * InputLayout. Each row's state value (0 collapsed, 1 expanded with an insert button, 2 expanded
 * without one) is set by selectPosition, activatePosition, insertViewHorizontal or the reset
 * methods, which then call notifyDataSetChanged. onBindViewHolder reads the state back and sets
 * visibility, focus and, in horizontal mode, widths and offsets. Weight edits from typing or the
 * +/- buttons are written into the herb and reported through InterfaceEditHerb. The drag callbacks
 * reorder the list, refuse to move the input row, and after a drag put the input row back at the
 * end.
 */
package com.zenmerix.mp.adapter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenmerix.mp.R
import com.zenmerix.mp.databinding.ItemHerbHorizontalAdpBinding
import com.zenmerix.mp.interfaces.InterfaceEditHerb
import com.zenmerix.mp.interfaces.InterfaceInput
import com.zenmerix.mp.itemTouchHelper.ItemTouchHelperAdapter
import com.zenmerix.mp.itemTouchHelper.ItemTouchHelperViewHolder
import com.zenmerix.mp.utils.DoubleUtil
import com.zenmerix.mp.utils.XLUtil
import com.zenmerix.mp.views.InputLayout
import com.zenmerix.mvp.bean.editherb.InputHerb

import java.math.BigDecimal

/**
 * The init block casts context to InterfaceInput, so the context passed in must implement it or
 * construction throws ClassCastException. datas is edited in place by every reordering and state
 * method, and getData returns that same list.
 */
class EditHerbAdapter(
    val datas: MutableList<InputHerb>,
    var hintEditable: Boolean,
    var herbUnit: String,
    var prescType: String,
    var orientation: Int,
    val interfaceEditHerb: InterfaceEditHerb,
    val context: Context,
    var multiple: Double = 1.0,
) : RecyclerView.Adapter<EditHerbAdapter.ViewHolder>(), ItemTouchHelperAdapter {

    companion object {
        const val VERTICAL = 1
        const val HORIZONTAL = 0
        /**
         * Row states kept in InputHerb.state: STATE_EDIT_ENABLE is the collapsed display,
         * STATE_EDIT_ABLE is expanded with the insert button shown, and STATE_EDIT_ABLE_NOINSET is
         * expanded without it. Each selection method collapses every row first, so at most one row
         * is expanded after any of them.
         */
        val STATE_EDIT_ENABLE = 0
        val STATE_EDIT_ABLE = 1
        val STATE_EDIT_ABLE_NOINSET = 2

        // 膏方每次加减的重量
        const val PASTE_OPTION_UNIT = 10
    }

    /**
     * One binding holds both the horizontal and vertical layouts; the private get*View helpers
     * pick the set for the current orientation. The two overrides highlight the row while it is
     * being dragged and clear it afterwards.
     */
    class ViewHolder(val vb: ItemHerbHorizontalAdpBinding) : RecyclerView.ViewHolder(vb.root),
        ItemTouchHelperViewHolder {
        override fun onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY)
        }

        override fun onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Only one InputLayout exists for the whole adapter; each bind of the "input" row detaches it
     * from its previous parent and adds it to the current holder.
     */
    val inputView: InputLayout = InputLayout(context)
    /**
     * Extra width added to an expanded horizontal row and the distance used to shift neighbouring
     * rows so the insert button fits.
     */
    private val insetWidth: Int = context.resources.getDimension(R.dimen.x40).toInt()
    private val handler = Handler()
    var rc: RecyclerView? = null

    /**
     * Width of one horizontal item, captured once by a global layout listener; while it is still
     * 0, all horizontal width and offset adjustments are skipped.
     */
    private var measuredWidth = 0
    /**
     * Makes sure the layout listener is registered only once for the adapter's lifetime, whether
     * the first bound row is the input row or a herb row.
     */
    private var globalLayoutAdded = false
    /**
     * True between onDrag and onRelease; while set, binding the input row does not call showInput.
     */
    private var dragging = false

    // 是否滚动到底部
    private var scrolledToEnd = false
    /**
     * Index of the row chosen through selectPosition, or -1 when none is chosen; the init block
     * sets it to -1, and reordering or resetting clears it again.
     */
    private var selectedIndex = 0
    var mDragStartListener: OnStartDragListener? = null
    /**
     * Set by onItemMove and cleared at the start of each drag; onRelease only repositions the
     * input row when a move actually happened.
     */
    private var moved = false

    init {
        inputView.init(orientation, context as InterfaceInput)
        selectedIndex = -1
    }

    interface OnStartDragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    fun getData(): List<InputHerb> {
        return datas
    }

    private fun setTextColorByFocus(view: TextView, hasFocus: Boolean) {
        view.setTextColor(
            if (hasFocus) context.resources.getColor(R.color.slate_blue) else context.resources.getColor(
                R.color.slate_grey
            )
        )
    }

    /**
     * Every row reports the current orientation as its view type, so switching orientation gives a
     * new type and holders built for the old type are not reused.
     */
    override fun getItemViewType(position: Int): Int {
        return orientation
    }

    override fun getItemId(position: Int): Long {
        val key = datas[position].herbId
        return key.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vb =
            ItemHerbHorizontalAdpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(vb)
    }

    /**
     * Binds either the input row, which returns early, or a herb row. Both paths set scrolledToEnd
     * once the last position has been bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val herb = datas[position]
        println("垃圾代码: herb: ${herb.title} ${herb.state}")
        if (herb.herbId == "input") {
            // A view can have only one parent, so the container that held inputView before is
            // emptied before inputView is added here.
            val parent = inputView.parent
            if (parent != null) {
                (parent as ViewGroup).removeAllViews()
            }

            // Rebuilds the input view's contents when the adapter's orientation has changed since
            // the last init.
            if (orientation != inputView.orientation) {
                inputView.removeAllViews()
                inputView.init(orientation, context as InterfaceInput)
            }
            holder.vb.layoutInput.addView(inputView)
            holder.vb.layoutInput.visibility = View.VISIBLE
            holder.vb.layoutHerb.visibility = View.GONE
            holder.vb.layoutVer.visibility = View.GONE
            holder.vb.imgInsert.visibility = View.GONE

            // 拖动状态时未更新
            if (!dragging && scrolledToEnd) {
                // Walks the list backwards and stops at the last expanded row; after previous()
                // returns it, nextIndex() equals that row's index (for example 3 in a five-row
                // list). Only when no row is expanded (-1) is the input shown.
                val expandedIndex =
                    datas.listIterator(datas.size).run {
                        while (hasPrevious()) {
                            val row = previous()
                            if (row.state == STATE_EDIT_ABLE || row.state == STATE_EDIT_ABLE_NOINSET) return@run nextIndex()
                        }
                        return@run -1
                    }
                if (expandedIndex == -1) {
                    interfaceEditHerb.showInput()
                }
            }
            // 横向模式下为输入框条目的宽度赋值
            if (measuredWidth != 0 && orientation == HORIZONTAL) {
                // Gives the input row the same width as a herb item and removes any offset left on
                // a recycled holder by showViewState.
                holder.vb.root.measure(0, 0)
                setItemWidth(holder.vb.root)
                holder.vb.root.translationX = 0f
            }
            if (!globalLayoutAdded && orientation == HORIZONTAL) {
                globalLayoutAdded = true
                inputView.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        measuredWidth = inputView.measuredWidth
                        inputView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    }
                })
            }
            // The input row is normally last, so binding it means the list has been scrolled to
            // the end.
            if (position == datas.size - 1) {
                scrolledToEnd = true
            }
            return
        }

        // When a herb row is bound before the input row, the item width is taken from the herb
        // layout instead.
        if (!globalLayoutAdded && orientation == HORIZONTAL) {
            globalLayoutAdded = true
            val herbLayout = getHerbLayout(holder.vb)
            herbLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    measuredWidth = getHerbLayout(holder.vb).measuredWidth
                    getHerbLayout(holder.vb).viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
            })
        }
        holder.vb.layoutInput.visibility = View.GONE
        showActiveLayout(holder)
        holder.vb.imgInsert.visibility = View.GONE
        // Collapses every row first, then asks the host to remove the herb by its id instead of by
        // its position.
        getDeleteImageView(holder.vb).setOnClickListener {
            resetAllView()
            interfaceEditHerb.removeHerb(herb.herbId)
        }
        // 煎法提示
        getHintView(holder.vb).setOnClickListener {
            interfaceEditHerb.optionHint(holder.vb.root)
        }
        val herb1 = datas[position]
        bindHerb(herb1, holder.vb)
        // The herb layout is tagged with the herb id so that code working from a view can find the
        // row's herb.
        getHerbLayout(holder.vb).tag = herb1.herbId
        // 变化位阶
        getLevelView(holder.vb).setOnClickListener {
            interfaceEditHerb.changeLevel(holder.vb.root)
        }
        XLUtil.herbSign(getNameView(holder.vb), context, herb1.criterion)
        if (orientation == HORIZONTAL) {
            setHerbNameColor(herb1, holder.vb.tvHerbName)
            // 选择该条目
            holder.vb.layoutHerb.setOnClickListener {
                selectPosition(position)
            }
            holder.vb.imgInsert.setOnClickListener {
                resetAllView()
                moveInputAfter(position)
            }
            holder.vb.imgDeleteHerb.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(herb1.hint)) {
                holder.vb.tvHerbHint.text = herb1.hint
            }
            showViewState(position, holder.vb)
            onItemBound(holder.vb)
            // Returning true consumes the touch, so the EditText does not handle it itself; focus
            // and the number board come from showViewState after selectPosition refreshes the
            // list.
            holder.vb.editHerbWeight.setOnTouchListener { v, event ->
                selectPosition(position)
                true
            }
        } else {

            // In vertical mode the name view is enabled and coloured as focused only when hints
            // are editable, and tapping it opens the decoction-hint option.
            getNameView(holder.vb).isEnabled = hintEditable
            setTextColorByFocus(getNameView(holder.vb), hintEditable)
            getNameView(holder.vb).setOnClickListener {
                interfaceEditHerb.optionHint(holder.vb.root)
            }
            interfaceEditHerb.showVerticalHintInfo(herb1, getHintView(holder.vb))
            showViewStateVer(position, holder.vb)
            holder.vb.layoutEdit.setOnClickListener {
                activatePosition(position)
            }
            // As in horizontal mode, the touch is consumed and the row is expanded through
            // activatePosition. The input row is not moved here.
            holder.vb.editHerbWeightVer.setOnTouchListener { v, event ->
                activatePosition(position)
                true
            }
        }

        if (position == datas.size - 1) {
            scrolledToEnd = true
        }
    }

    /**
     * Fills the weight, unit, name and status views for one herb and wires the text watcher and
     * the +/- and replace buttons. The closures capture herb and vb, so old listeners have to be
     * replaced on every bind.
     */
    private fun bindHerb(
        herb: InputHerb,
        vb: ItemHerbHorizontalAdpBinding,
    ) {
        // Holders are recycled, so the watcher from the previous herb is removed before setText
        // runs; otherwise that watcher would write this herb's weight into the other herb.
        val oldTW = getWeightEditText(vb).getTag(R.id.watcher_rc)
        if (oldTW is TextWatcher) {
            getWeightEditText(vb).removeTextChangedListener(oldTW)
        }

        // 缺货且有可替换药材时显示替换
        getReplaceView(vb).visibility =
            if (!herb.isHasStock && herb.replaceableHerbList != null && herb.replaceableHerbList.size > 0)
                View.VISIBLE else View.GONE
        interfaceEditHerb.showHerbStatus(herb, getInfoView(vb))
        val name = herb.title
        getNameView(vb).text = name
        if (orientation == HORIZONTAL) {
            // Horizontal names longer than five characters get no drawable padding, which leaves
            // more room for the text.
            getNameView(vb).compoundDrawablePadding =
                (if (name.length > 5) 0 else context.resources.getDimension(R.dimen.x4)).toInt()
        } else {
            getNameView(vb).compoundDrawablePadding = context.resources.getDimension(R.dimen.x4).toInt()
        }
        getLevelView(vb).visibility = if (TextUtils.isEmpty(herb.levelId)) View.GONE else View.VISIBLE
        getIncreaseView(vb).isEnabled = true
        getNameView(vb).tag = herb
        getDeleteImageView(vb).tag = herb.herbId
        getIncreaseView(vb).tag = herb.herbId
        getDecreaseView(vb).tag = herb.herbId
        // The weight field is tagged with the bound herb, and afterTextChanged compares that tag
        // with the captured herb before writing anything.
        getWeightEditText(vb).tag = herb

        vb.root.tag = herb

        // The name view is selected when the herb is out of stock, so a selector drawable can mark
        // it.
        getNameView(vb).isSelected = !herb.isHasStock
        // "bag" shows the herb's unit and "gram" shows its bulk unit; any other herbUnit leaves
        // the unit view as it was.
        if (herbUnit == "bag") {
            setUnitText(getUnitView(vb), herb.unit)
        } else if (herbUnit == "gram") {
            setBulkUnitText(herb.bulkUnit, getUnitView(vb))
        }
        if (!TextUtils.isEmpty(herb.gramWeight)) {
            if (herb.gramWeight.toDouble() > 0) {
                val gramWeight = herb.gramWeight.toDouble()
                herb.weight = if (needsGramConversion(herb)) {
                    // 按单位换算克重
                    DoubleUtil.divide(gramWeight, herb.unitToGram).toString()
                } else gramWeight.toString()

                herb.weight = DoubleUtil.subZeroAndDot(herb.weight)
                getWeightEditText(vb).setText(herb.weight)
                getDecreaseView(vb).isEnabled = true
            } else {
                // A zero or negative gram weight is shown as an empty field, and decreasing is
                // disabled.
                getWeightEditText(vb).setText("")
                getDecreaseView(vb).isEnabled = false
            }
        } else {
            getWeightEditText(vb).setText("")
        }
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Limits the buttons from the typed value: decrease is enabled only from 1 and
            // increase only below 9999, so "0.5" disables decrease and "9999" disables increase.
            // An empty field disables decrease and leaves increase unchanged.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 输入控制
                val text = s.toString()
                if (TextUtils.isEmpty(text)) {
                    getDecreaseView(vb).isEnabled = false
                    return
                }
                val weight = text.toDouble()
                getDecreaseView(vb).isEnabled = 1 <= weight
                getIncreaseView(vb).isEnabled = 9999 > weight
                // 调整光标位置
                getWeightEditText(vb).setSelection(text.length)
            }

            // Writes the typed value back to gramWeight. With conversion, the entered amount times
            // unitToGram is stored with two decimals, for example "3" with unitToGram 10 becomes
            // "30.00", and an empty field gives "0.00". herb.weight itself is only set here
            // through the buttons' afterOptionWeight.
            override fun afterTextChanged(s: Editable) {
                val tag = getWeightEditText(vb).tag as InputHerb
                if (tag.herbId == herb.herbId) {
                    if (needsGramConversion(herb)) {
                        // The conversion and hint refresh run only when the host reports that this
                        // text changes the herb's weight.
                        if (interfaceEditHerb.isWeightChangedByEditable(
                                herb.herbId,
                                s.toString()
                            )
                        ) {
                            val enteredWeight = if (TextUtils.isEmpty(s.toString())) {
                                "0"
                            } else {
                                s.toString()
                            }
                            herb.gramWeight = formatTosepara(enteredWeight.toDouble() * herb.unitToGram)
                            interfaceEditHerb.showVerticalHintInfo(
                                herb,
                                getHintView(vb)
                            )
                        }
                    } else {
                        herb.gramWeight = s.toString()
                    }
                }
            }
        }
        getWeightEditText(vb).addTextChangedListener(textWatcher)
        // The watcher is stored under its own tag id so that the next bind of this holder can find
        // and remove it.
        getWeightEditText(vb).setTag(R.id.watcher_rc, textWatcher)
        // Paste prescriptions are checked first, whatever herbUnit is. Bag herbs with a minimum
        // unit of 1 drop the fraction and add 1 ("2.5" gives 3.00). Other herbs add 1 and keep the
        // fraction ("2.5" gives 3.50).
        getIncreaseView(vb).setOnClickListener {
            if (!it.isEnabled) return@setOnClickListener
            var amount: String = getWeightEditText(vb).text.toString()
            if (TextUtils.isEmpty(amount)) {
                amount = "0"
            }
            var nextVal = "0"
            if (prescType == "herbalPastePresc") {
                // Paste prescriptions step by 10 and are capped at 9999.00, e.g. "25" becomes
                // 35.00.
                val value = BigDecimal(amount).add(BigDecimal(10)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                nextVal = if (value.toDouble() > 9999) "9999.00" else value
            } else if (herb.minUnit == 1.0 && herbUnit == "bag") {
                nextVal = BigDecimal(amount.toDouble().toInt()).add(BigDecimal.ONE).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toString()
            } else {
                nextVal = BigDecimal(amount).add(BigDecimal.ONE).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            }
            // setText fires the watcher, which updates gramWeight before afterOptionWeight records
            // the new weight and notifies the host.
            getWeightEditText(vb).setText(DoubleUtil.subZeroAndDot(nextVal))
            afterOptionWeight(herb, vb)
        }
        // Paste prescriptions subtract 10 with a floor of 1.00 ("5" gives 1.00). Bag herbs with a
        // minimum unit of 1 round up and then subtract 1 ("2.5" gives 2.00). Others subtract 1
        // ("2.5" gives 1.50). The button is enabled only from 1, so the plain step does not go
        // below 0.
        getDecreaseView(vb).setOnClickListener {
            if (!it.isEnabled) return@setOnClickListener
            var amount: String = getWeightEditText(vb).text.toString()
            if (TextUtils.isEmpty(amount)) {
                amount = "0"
            }
            var nextVal = "0"
            if (prescType == "herbalPastePresc") {
                val value =
                    BigDecimal(amount).subtract(BigDecimal(10)).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toString()
                nextVal = if (value.toDouble() < 1) "1.00" else value
            } else if (herb.minUnit == 1.0 && herbUnit == "bag") {
                nextVal =
                    BigDecimal(Math.ceil(amount.toDouble()).toInt()).subtract(BigDecimal.ONE).setScale(
                        2,
                        BigDecimal.ROUND_HALF_UP
                    ).toString()
            } else {
                nextVal = BigDecimal(
                    amount
                ).subtract(BigDecimal.ONE).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            }
            getWeightEditText(vb).setText(DoubleUtil.subZeroAndDot(nextVal))
            afterOptionWeight(herb, vb)
        }

        // 替换
        getReplaceView(vb).setOnClickListener {
            interfaceEditHerb.replaceHerbDialog(herb)
        }

    }

    /**
     * Any unit other than "g" is shown as given.
     */
    fun setUnitText(unit: TextView, text: String) {
        when (text) {
            "g" -> {
                unit.text = "克"
            }

            else -> {
                unit.text = text
            }

        }
        unit.setTextColor(ContextCompat.getColor(context, R.color.cool_grey))
    }

    /**
     * "g" is shown as 克 in cool_grey, and any other bulk unit is shown as given in slate_grey.
     */
    fun setBulkUnitText(text: String, unit: TextView) {
        val color: Int
        when (text) {
            "g" -> {
                unit.text = "克"
                color = ContextCompat.getColor(context, R.color.cool_grey)
            }

            else -> {
                unit.text = text
                color = ContextCompat.getColor(context, R.color.slate_grey)
            }
        }
        unit.setTextColor(color)
    }

    fun setHerbNameColor(herb: InputHerb, name: TextView) {
        name.setTextColor(
            if (herb.isHasStock)
                context.resources.getColor(R.color.slate_grey)
            else
                context.resources.getColor(R.color.brown_grey)
        )
    }

    /**
     * Collapsed display: the +/- buttons are INVISIBLE, so they still take up space, status info
     * is shown, and the weight field cannot take focus. The replace link appears only for
     * out-of-stock herbs that have alternatives.
     */
    fun showNormalState(position: Int, holder: ItemHerbHorizontalAdpBinding) {
        val herb = datas[position]
        getDeleteImageView(holder).visibility = View.VISIBLE
        getIncreaseView(holder).visibility = View.INVISIBLE
        getDecreaseView(holder).visibility = View.INVISIBLE
        holder.imgInsert.visibility = View.GONE
        getInfoView(holder).visibility = View.VISIBLE
        getReplaceView(holder).visibility =
            if (!herb.isHasStock && herb.replaceableHerbList != null && herb.replaceableHerbList.size > 0)
                View.VISIBLE else View.GONE
        getHintView(holder).visibility = View.GONE
        getWeightEditText(holder).isFocusable = false
        getWeightEditText(holder).isFocusableInTouchMode = false
        getWeightEditText(holder).clearFocus()
        interfaceEditHerb.showHerbStatus(herb, getInfoView(holder))

        onItemBound(holder)
    }

    /**
     * Same as showEditState except that the insert button is shown; both focus the weight field
     * and open the number board.
     */
    fun showInsertState(position: Int, holder: ItemHerbHorizontalAdpBinding) {
        getDeleteImageView(holder).visibility = View.VISIBLE
        getIncreaseView(holder).visibility = View.VISIBLE
        getDecreaseView(holder).visibility = View.VISIBLE
        holder.imgInsert.visibility = View.VISIBLE
        getInfoView(holder).visibility = View.GONE
        getHintView(holder).visibility = if (hintEditable) View.VISIBLE else View.GONE
        val inputHerb = datas[position]
        getHintView(holder).text =
            if (!TextUtils.isEmpty(inputHerb.hint)) inputHerb.hint else "煎法"
        getReplaceView(holder).visibility = View.GONE
        getWeightEditText(holder).isFocusable = true
        getWeightEditText(holder).isFocusableInTouchMode = true
        getWeightEditText(holder).requestFocus()
        // 数字键盘
        interfaceEditHerb.showNumBoard(holder.root)
        onItemBound(holder)
    }

    fun showEditState(position: Int, holder: ItemHerbHorizontalAdpBinding) {

        getDeleteImageView(holder).visibility = View.VISIBLE
        getIncreaseView(holder).visibility = View.VISIBLE
        getDecreaseView(holder).visibility = View.VISIBLE
        holder.imgInsert.visibility = View.GONE
        getInfoView(holder).visibility = View.GONE
        getHintView(holder).visibility = if (hintEditable) View.VISIBLE else View.GONE
        val inputHerb = datas[position]
        getHintView(holder).text =
            if (!TextUtils.isEmpty(inputHerb.hint)) inputHerb.hint else "煎法"
        getReplaceView(holder).visibility = View.GONE
        getWeightEditText(holder).isFocusable = true
        getWeightEditText(holder).isFocusableInTouchMode = true
        getWeightEditText(holder).requestFocus()
        // 数字键盘
        interfaceEditHerb.showNumBoard(holder.root)
        onItemBound(holder)
    }


    /**
     * Empty hook, called after each state display and after the horizontal bind.
     */
    fun onItemBound(binding: ItemHerbHorizontalAdpBinding) {
    }


    /**
     * A dismiss at position 0 is ignored, so the first row cannot be swiped away.
     */
    override fun onItemDismiss(position: Int) {
        if (position > 0) {
            remove(position)
            notifyDataSetChanged()
        }
    }

    fun remove(position: Int) {
        datas.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Collapses all rows and moves the input row to the index after position. The index is applied
     * after the input row is removed: with [A,B,C,I] and position 0 the result is [A,I,B,C], but
     * with [I,A,B,C] and position 1 the result is [A,B,I,C].
     */
    fun moveInputAfter(position: Int) {
        val key = datas.find { it.herbId == "input" } ?: return
        datas.forEach {
            it.state = STATE_EDIT_ENABLE
        }
        datas.remove(key)
        datas.add(position + 1, key)
        notifyDataSetChanged()
    }

    /**
     * Moves that start on or land on the input row are refused, so dragging never shifts it
     * directly. The selection index is cleared because the indices of the moved rows are no longer
     * valid.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition == getInputViewIndex()) return false
        if (toPosition == getInputViewIndex()) return false
        if (fromPosition < 0 || toPosition < 0) {
            return false
        }
        val movedHerb = datas.removeAt(fromPosition)
        datas.add(toPosition, movedHerb)
        notifyItemMoved(fromPosition, toPosition)
        resetAllIndex()
        moved = true
        return true
    }

    fun resetAllIndex() {
        selectedIndex = -1
    }

    fun resetAllView() {
        datas.forEach {
            it.state = STATE_EDIT_ENABLE
        }
        notifyDataSetChanged()
        resetAllIndex()
    }

    fun setOnDragStartListener(
        dragStartListener: OnStartDragListener
    ) {
        this.mDragStartListener = dragStartListener
    }

    /**
     * After a drag that moved something, waits 500 ms. If the input row ended up first, it is sent
     * back to the end and scrolledToEnd is set so the next bind can show the input; otherwise the
     * list is only refreshed.
     */
    override fun onRelease() {
        dragging = false
        scrolledToEnd = false
        if (moved) {
            handler.postDelayed({
                val index = getInputViewIndex()
                if (index == 0) {
                    scrolledToEnd = true
                    resetInputView()
                } else notifyDataSetChanged()
            }, 500)
        }
    }

    override fun onDrag() {
        moved = false
        dragging = true
    }

    /**
     * Moves the input row to the end of the list. It does nothing when the input row is already
     * last, or when the list is empty (both indices are -1) or has no input row.
     */
    fun resetInputView() {
        if (getInputViewIndex() == datas.size - 1) return
        val key =
            datas.listIterator(datas.size).run {
                while (hasPrevious()) {
                    val row = previous()
                    if (row.herbId == "input") return@run row
                }
                return@run null
            }
                ?: return
        datas.remove(key)
        datas.add(key)
        notifyDataSetChanged()
    }

    /**
     * Returns the index of the first row with herbId "input", or -1 when there is none.
     */
    fun getInputViewIndex(): Int {
        datas.forEachIndexed { index, herb ->
            if (herb.herbId == "input") return index
        }
        return -1
    }

    private fun setItemWidth(view: ViewGroup) {
        val lp = view.layoutParams
        lp.width = measuredWidth
        view.layoutParams = lp
    }

    /**
     * An expanded row is insetWidth wider than a normal item, which leaves space for the insert
     * button beside the herb layout.
     */
    private fun setExpandedWidth(view: ViewGroup) {
        val lp = view.layoutParams
        lp.width = measuredWidth + insetWidth
        view.layoutParams = lp
    }

    private fun showActiveLayout(holder: ViewHolder) {
        if (orientation == HORIZONTAL) {
            holder.vb.layoutHerb.visibility = View.VISIBLE
            holder.vb.layoutVer.visibility = View.GONE
        } else {
            holder.vb.layoutHerb.visibility = View.GONE
            holder.vb.layoutVer.visibility = View.VISIBLE
        }
    }

    /**
     * 横向模式下显示item的展开状态
     * */
    fun showViewState(position: Int, viewBinding: ItemHerbHorizontalAdpBinding) {
        // Applies the display for the row's state, then, once measuredWidth is known, lays out
        // horizontal rows in pairs. An even row that expands widens to the right. An odd row that
        // expands widens and shifts left by insetWidth. The even row next to it moves left, or the
        // odd row next to it moves right, so the pair stays aligned.
        if (datas[position].state == STATE_EDIT_ABLE) {
            showInsertState(position, viewBinding)
        } else if (datas[position].state == STATE_EDIT_ENABLE) {
            showNormalState(position, viewBinding)
        } else if (datas[position].state == STATE_EDIT_ABLE_NOINSET) {
            showEditState(position, viewBinding)
        }
        if (measuredWidth == 0) return
        viewBinding.root.measure(0, 0)
        getHerbLayout(viewBinding).measure(0, 0)
        if (position % 2 == 0) {
            if (datas[position].state == STATE_EDIT_ABLE) {
                setExpandedWidth(viewBinding.root)
                setItemWidth(getHerbLayout(viewBinding))
                viewBinding.imgInsert.visibility = View.VISIBLE
            } else if (
                datas[position].state == STATE_EDIT_ENABLE ||
                datas[position].state == STATE_EDIT_ABLE_NOINSET
            ) {
                setItemWidth(viewBinding.root)
                viewBinding.imgInsert.visibility = View.GONE
            }

            // 偶数项且后一项为可插入编辑状态时，向左偏移
            if (datas.size >= position + 2 && datas[position + 1].state == STATE_EDIT_ABLE) {
                viewBinding.root.translationX = (-insetWidth).toFloat()
                return
            }
            viewBinding.root.translationX = 0f
        } else {
            // 奇数项
            if (datas[position].state == STATE_EDIT_ABLE) {
                setExpandedWidth(viewBinding.root)
                viewBinding.root.translationX = (-insetWidth).toFloat()
                setItemWidth(getHerbLayout(viewBinding))
                viewBinding.imgInsert.visibility = View.VISIBLE
            } else if (datas[position].state == STATE_EDIT_ENABLE) {
                setItemWidth(viewBinding.root)
                // A collapsed odd row after an expanded even row moves right by insetWidth,
                // because that even row has grown to the right.
                if (position - 1 >= 0 && datas[position - 1].state == STATE_EDIT_ABLE) {
                    viewBinding.root.translationX = insetWidth.toFloat()
                } else {
                    viewBinding.root.translationX = 0f
                }
                viewBinding.imgInsert.visibility = View.GONE
            } else if (datas[position].state == STATE_EDIT_ABLE_NOINSET) {
                setItemWidth(viewBinding.root)
                viewBinding.root.translationX = 0f
                viewBinding.imgInsert.visibility = View.GONE
            }
        }
    }

    /**
     * In vertical mode the state only decides whether the weight field is focused and the number
     * board is shown; widths are not changed.
     */
    fun showViewStateVer(position: Int, vb: ItemHerbHorizontalAdpBinding) {
        if (
            datas[position].state == STATE_EDIT_ABLE ||
            datas[position].state == STATE_EDIT_ABLE_NOINSET
        ) {
            getWeightEditText(vb).setFocusable(true)
            getWeightEditText(vb).setFocusableInTouchMode(true)
            getWeightEditText(vb).requestFocus()
            // 数字键盘
            interfaceEditHerb.showNumBoard(vb.root)
        } else if (datas[position].state == STATE_EDIT_ENABLE) {
            getWeightEditText(vb).setFocusable(false)
            getWeightEditText(vb).setFocusableInTouchMode(false)
            getWeightEditText(vb).clearFocus()
        }
    }

    /**
     * Each helper returns the horizontal or vertical variant of the same control, so the binding
     * code works the same way in both orientations.
     */
    private fun getHintView(vb: ItemHerbHorizontalAdpBinding) =
        if (orientation == HORIZONTAL) vb.tvHerbHint else vb.tvHerbHintVer

    private fun getHerbLayout(vb: ItemHerbHorizontalAdpBinding) =
        if (orientation == HORIZONTAL) vb.layoutHerb else vb.layoutVer

    private fun getNameView(vb: ItemHerbHorizontalAdpBinding) =
        if (orientation == HORIZONTAL) vb.tvHerbName else vb.tvHerbNameVer

    private fun getWeightEditText(vb: ItemHerbHorizontalAdpBinding) =
        if (orientation == HORIZONTAL) vb.editHerbWeight else vb.editHerbWeightVer

    private fun getUnitView(vb: ItemHerbHorizontalAdpBinding) =
        if (orientation == HORIZONTAL) vb.tvUnit else vb.tvUnitVer

    private fun getReplaceView(vb: ItemHerbHorizontalAdpBinding) =
        if (orientation == HORIZONTAL) vb.tvReplaceHerb else vb.tvReplaceHerbVer

    private fun getInfoView(vb: ItemHerbHorizontalAdpBinding) =
        if (orientation == HORIZONTAL) vb.tvInfo else vb.tvInfoVer

    private fun getLevelView(vb: ItemHerbHorizontalAdpBinding) =
        if (orientation == HORIZONTAL) vb.tvChangeLevel else vb.tvChangeLevelVer

    private fun getIncreaseView(vb: ItemHerbHorizontalAdpBinding) =
        if (orientation == HORIZONTAL) vb.tvIncrease else vb.tvIncreaseVer

    private fun getDecreaseView(vb: ItemHerbHorizontalAdpBinding) =
        if (orientation == HORIZONTAL) vb.tvDecrease else vb.tvDecreaseVer

    private fun getDeleteImageView(vb: ItemHerbHorizontalAdpBinding) =
        if (orientation == HORIZONTAL) vb.imgDeleteHerb else vb.imgDeleteHerbVer

    /**
     * Ignores the row if it is already selected or already expanded with the insert button.
     * Otherwise it collapses all rows, moves the input row to the end, and finds the row again by
     * herbId because its index may have shifted (with duplicate ids the first match wins). The row
     * just before the input row gets STATE_EDIT_ABLE_NOINSET and any other gets STATE_EDIT_ABLE,
     * so with [A,B,I] B gets no insert button and A does.
     */
    fun selectPosition(position: Int) {
        if (
            position == selectedIndex ||
            datas[position].state == STATE_EDIT_ABLE
        ) return

        val currKey = datas[position].herbId
        datas.forEach {
            it.state = STATE_EDIT_ENABLE
        }
        resetInputView()
        selectedIndex = datas.indexOfFirst { it.herbId == currKey }
        val inputIndex = getInputViewIndex() - 1
        datas[selectedIndex].state = when (selectedIndex) {
            inputIndex -> {
                STATE_EDIT_ABLE_NOINSET
            }

            else -> {
                STATE_EDIT_ABLE
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Goes through BigDecimal(Double), so the exact binary value is rounded: 2.675 is stored
     * slightly below that value and gives "2.67". The result is never null despite the nullable
     * type.
     */
    fun formatTosepara(value: Double): String? {
        return BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * 变动药味/帖剂后 操作
     */
    fun afterOptionWeight(herb: InputHerb, vb: ItemHerbHorizontalAdpBinding) {
        val amount = getWeightEditText(vb).text.toString()
        // 内容变化时，光标移动到末位
        var start = 0
        var end = amount.length - 1
        var isContent = false
        while (start <= end) {
            val ch = amount[if (isContent) end else start]
            val isBlankChar = ch <= '\u0020'
            if (!isContent) {
                if (!isBlankChar) {
                    isContent = true
                } else {
                    start++
                }
            } else {
                if (!isBlankChar) {
                    break
                } else {
                    end--
                }
            }
        }
        getWeightEditText(vb).setSelection(amount.subSequence(start, end + 1).toString().length)
        herb.weight = amount
        interfaceEditHerb.updateHerbCountAndWeight()
        val excess = interfaceEditHerb.checkExcessMultiple(herb)
        if (excess != null) {
            interfaceEditHerb.showExcessMultipleDialog(excess)
        } else {
            interfaceEditHerb.showVerticalHintInfo(herb, getHintView(vb))
        }
        interfaceEditHerb.setSureTVEnable()
    }

    /**
     * Horizontal rows become collapsed when the insert came from the drug list and expanded
     * without the insert button otherwise, and the input row is then moved back to the end.
     * Vertical rows are expanded with the insert button.
     */
    fun insertViewHorizontal(index: Int, fromDrug: Boolean) {
        if (orientation == HORIZONTAL) {
            if (fromDrug) {
                datas[index].state = STATE_EDIT_ENABLE
            } else datas[index].state = STATE_EDIT_ABLE_NOINSET
            notifyDataSetChanged()
            resetInputView()
        } else {
            datas[index].state = STATE_EDIT_ABLE
            notifyDataSetChanged()
        }
    }

    /**
     * Like selectPosition, but it neither moves the input row nor records selectedIndex; the
     * vertical rows use it. The row just before the input row gets no insert button.
     */
    fun activatePosition(position: Int) {
        if (
            datas[position].state == STATE_EDIT_ABLE ||
            datas[position].state == STATE_EDIT_ABLE_NOINSET
        ) return
        datas.forEach {
            it.state = STATE_EDIT_ENABLE
        }
        val inputIndex = getInputViewIndex() - 1
        datas[position].state = when (position) {
            inputIndex -> {
                STATE_EDIT_ABLE_NOINSET
            }

            else -> {
                STATE_EDIT_ABLE
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Conversion applies only when weights are in grams and the herb's bulk unit is not "g";
     * unitToGram then links the shown amount to the stored gram weight.
     */
    private fun needsGramConversion(herb: InputHerb): Boolean {
        return (herbUnit == "gram" && herb.bulkUnit != "g")
    }
}
