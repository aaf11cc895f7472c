package io.galnovio.core.fragment.dashboard.flow

import android.widget.TextView

import io.galnovio.ds.resources.db.bean.ResourceManager

import kotlin.text.MatchResult

interface FlowInterface {
    fun setPlaceTextView(textView: TextView, match: MatchResult, place: String): ResourceManager?
}
