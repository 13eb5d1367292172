package unnamed

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

/**
 * The base of the app's Room database. The served RoomDatabase is the engine; the short-named
 * members the generated database overrides are the ones the engine asks for.
 */
abstract class RoomDatabase : androidx.room.RoomDatabase() {
    /** Builds the invalidation tracker over every table. */
    protected abstract fun f(): InvalidationTracker

    /** Builds the open delegate that creates, validates and opens the schema. */
    protected abstract fun g(): NopDelegate

    /** The type converters each DAO requires. */
    protected abstract fun k(): LinkedHashMap<KClass<*>, List<KClass<*>>>

    /** The auto-migration specs the database requires. */
    abstract fun j(): Set<KClass<*>>

    /** The auto migrations, given an instance of each spec. */
    abstract fun e(map: LinkedHashMap<KClass<*>, Any>): List<Migration>

    /** Deletes every row of every table. */
    abstract fun d()

    protected fun a() = assertNotMainThread()

    protected fun b() = assertNotSuspendingTransaction()

    /** Lets the open delegate start the invalidation tracker on a newly opened connection. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun createInvalidationTracker(): InvalidationTracker = f()

    override fun createOpenDelegate(): RoomOpenDelegateMarker = g()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = k()

    @Suppress("UNCHECKED_CAST")
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        j() as Set<KClass<out AutoMigrationSpec>>

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<androidx.room.migration.Migration> = e(LinkedHashMap(autoMigrationSpecs))

    override fun clearAllTables() = d()
}
