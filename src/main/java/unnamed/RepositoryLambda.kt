package unnamed

/** The fill repository's lazily made HTTP client (kind 9): its [ClientProvider]'s client. */
class RepositoryLambda(private val owner: FillRepository, private val kind: Int) : () -> ClientInstance {
    override fun invoke(): ClientInstance = owner.provider.compute()
}
