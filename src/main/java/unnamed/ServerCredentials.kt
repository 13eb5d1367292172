package unnamed

/**
 * The secret a phone server run holds for what it issues to the paired phone. It is made once per
 * LocalServerController from its SecureRandom, never stored or fixed in the code.
 */
class ServerCredentials(val secret: ByteArray) {
    init {
        require(secret.size == SECRET_BYTES) { "secret must be $SECRET_BYTES bytes" }
    }

    companion object {
        const val SECRET_BYTES = 32
    }
}

/** Makes LocalServerController's [ServerCredentials] the first time a server starts. */
class CredentialsLoader(
    val controller: LocalServerController,
    val kind: Byte,
) : () -> ServerCredentials {
    override fun invoke(): ServerCredentials {
        val secret = ByteArray(ServerCredentials.SECRET_BYTES)
        controller.random.nextBytes(secret)
        return ServerCredentials(secret)
    }
}
