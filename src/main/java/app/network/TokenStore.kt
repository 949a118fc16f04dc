package app.network

/** Where code without a Context gets the signed-in user's auth token: the app sets the provider at start. */
object TokenStore {
    @Volatile private var provider: (() -> String?)? = null

    fun setProvider(provider: () -> String?) {
        this.provider = provider
    }

    fun token(): String? = provider?.invoke()
}
