package com.heytap.store.base.widget.recycler

import com.heytap.store.base.widget.recyclerview.ChildRecyclerView

/** An adapter of a ParentRecyclerView whose rows hold a nested child list. */
interface INestView {
    /** The child list shown now (none by default). */
    fun getCurrentChildRv(): ChildRecyclerView? = null
}
