/*
 * Shows weight options as tags labelled in grams and highlights the one at selectPos.
 */
package com.zenmerix.mp.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.zenmerix.mp.R
import com.zenmerix.mp.widgets.recyclerview.CommonAdapter
import com.zenmerix.mp.widgets.recyclerview.base.ViewHolder

class GramTagAdapter(
    context: Context,
    layoutId: Int,
    datas: List<String>,
    selectPos: Int,
    listener: View.OnClickListener
) :
    CommonAdapter<String>(context, layoutId, datas) {
    private val listener: View.OnClickListener
    /**
     * The caller can change this and then refresh the list to move the highlight.
     */
    var selectPos = 0
    override fun convert(holder: ViewHolder?, gram: String, position: Int) {
        if (holder == null) return
        val tvGramTag = holder.getView<View>(R.id.tv_gram_tag) as TextView
        // Appends the unit, so "10" is shown as "10g".
        tvGramTag.text = gram + "g"
        // Stores the position so the shared listener knows which tag was clicked.
        tvGramTag.tag = position
        tvGramTag.setOnClickListener(listener)
        tvGramTag.isSelected = selectPos == position
    }

    /**
     * Runs after the property initializers, so the constructor's selectPos replaces the default 0.
     */
    init {
        this.listener = listener
        this.selectPos = selectPos
    }
}
