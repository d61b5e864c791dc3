package androidx.recyclerview.widget

/** RecyclerView.exceptionLabel() is package-private: this extension reaches it from its package. */
fun RecyclerView.exceptionLabel(): String = exceptionLabel()
