package app.config

/** The page to show and how it reloads; reloadInterval is in minutes. */
data class PageConfig(val url: String = "", val autoReload: Boolean = false, val reloadInterval: Int = 5)
