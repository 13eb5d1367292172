/*
 * Two unrelated groups of behaviour share one class, chosen per call by the kind byte or ignoring
 * it. The type-system methods build on one another: lowerBoundIfFlexible and upperBoundIfFlexible
 * use asFlexibleMarker and asSimpleMarker, typeConstructor feeds typeConstructorOf, and
 * captureFromArguments builds the captured types that lowerTypeOf, supertypes and
 * capturedConstructor later unwrap. A few of these methods, such as asSimpleType, makeNullable,
 * upperBound and lowerBound, always delegate whatever the kind. Series loading runs
 * loadSeriesInfo, then fetchEpisodes, then buildSeasons, then EpisodeSelectors. The rest are
 * standalone helpers: window bounds, descriptor equivalence, JVM descriptors and constant values.
 */
package unnamed

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.view.DisplayCutout
import android.view.View
import android.widget.Magnifier
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.util.Locale

/**
 * One class serving several roles; [kind] selects the behaviour. Kind 24 is the runtime
 * reflection type system, every other kind delegates the type system calls to [TypeSystemOps].
 */
class KotlinTypeContext(@JvmField val kind: Byte) : Invokable, ClassSystem, WindowBoundsCalculator, ModuleLookup,
    FlagHolder2, Visitor3, Matcher2, Cancellable3, Lookup3, Lookup4, Sink2, Router2, Marker3, Reporter2 {

    /**
     * Maps by enum ordinal, so the reflection variance enum must keep the order invariant, in,
     * out. Any other ordinal goes to Unreachable.fail(), and the method yields null if that call
     * returns.
     */
    override fun parameterVariance(parameter: TypeParameter): TypeVariance? = when (kind.toInt()) {
        24 -> when ((parameter as ReflectTypeParameter).variance.ordinal) {
            0 -> TypeVariance.INV
            1 -> TypeVariance.IN
            2 -> TypeVariance.OUT
            else -> {
                Unreachable.fail()
                null
            }
        }
        else -> TypeSystemOps.parameterVariance(parameter)
    }

    /**
     * The definitely-not-null wrapper is stripped first. In kind 24 originalIfDefinitelyNotNull
     * throws for such types, so only plain types reach the safe cast.
     */
    override fun asCapturedIgnoringNotNull(type: KotlinType): CapturedType? = when (kind.toInt()) {
        24 -> originalIfDefinitelyNotNull(type) as? CapturedType
        else -> TypeSystemOps.asCaptured(this, originalIfDefinitelyNotNull(type))
    }

    /**
     * Every function of every entry is reported as available.
     */
    override fun isFunctionAvailable(entry: ClassEntry, function: FunctionEntry): Boolean = true

    /**
     * Runs one EpisodeQuery per fetch inside a database transaction and keys the results by fetch.
     * Fetches without a cacheId, when a sortMarker is given, keep only the tail after the last
     * restart of the season/episode sequence. Fetches whose final list is empty are left out of
     * the map.
     */
    suspend fun fetchEpisodes(
        repository: SeriesRepository,
        seriesId: Long,
        fetches: List<SeriesFetch>,
        sortMarker: Long?
    ): Map<SeriesFetch, List<EpisodeWithRowId>> {
        // A LinkedHashMap keeps the entries in the order of the fetches argument.
        val result = LinkedHashMap<SeriesFetch, List<EpisodeWithRowId>>()
        for (fetch in fetches) {
            val id = fetch.id
            @Suppress("UNCHECKED_CAST")
            var episodes = Transactions.runQuery(
                repository.database, true, false, EpisodeQuery(seriesId, id, repository, 15)
            ) as List<EpisodeWithRowId>
            if (fetch.cacheId == null) {
                // A single episode cannot contain a restart, so one-element lists skip the sort
                // and the scan.
                if (sortMarker != null && episodes.size > 1) {
                    val sorted = CollectionUtils.sortedWith(episodes, SortKey(22))
                    val seen = HashSet<ValuePair>()
                    var start = 0
                    // keep only the part after the last restart of the season/episode sequence
                    for (index in 0 until sorted.size) {
                        val current = ValuePair(sorted[index].season, sorted[index].episodeNumber)
                        val previous = if (index > 0) {
                            ValuePair(sorted[index - 1].season, sorted[index - 1].episodeNumber)
                        } else {
                            null
                        }
                        // A restart is a pair already seen that is not a repeat of the one
                        // directly before it. For the sorted pairs (1,1),(1,2),(1,1),(1,2), index
                        // 2 restarts, so start becomes 2 and only the last two remain. Adjacent
                        // duplicates such as (1,1),(1,1) never count as a restart.
                        if (current != previous && seen.contains(current)) {
                            seen.clear()
                            start = index
                        }
                        seen.add(current)
                    }
                    // subList is a view over sorted, which is not changed afterwards.
                    episodes = sorted.subList(start, sorted.size)
                }
            }
            // Fetches whose list ends up empty get no key; buildSeasons skips fetches that are
            // missing from the map.
            if (!episodes.isEmpty()) {
                result[fetch] = episodes
            }
        }
        return result
    }

    /**
     * The job runs in the owner's scope context, extended with a KtRunnable element and a
     * dispatcher limited to parallelism 1, so work dispatched there runs one task at a time. The
     * same failures list goes to both the context element and the job, so they share it.
     */
    override suspend fun loadEntries(owner: ResourceScopeHolder, loader: ClassLoader, entries: ArrayList<Any?>) {
        val failures = ArrayList<Any?>()
        CoroutineUtils.withContext(
            owner.scopeContext.plus(KtRunnable(owner, failures)).plus(FrameClock.DISPATCHER.limitedParallelism(1)),
            VodTabsJob(entries, owner, failures, loader, null)
        )
    }

    /**
     * In kind 24 the check is equality with the reflection class object that ReflectionHelper
     * returns for Any.
     */
    override fun isAnyConstructor(tc: KClassRef): Boolean = when (kind.toInt()) {
        24 -> tc == ReflectionHelper.INSTANCE.getOrCreate(Any::class.java)
        else -> TypeSystemOps.isAnyConstructor(tc)
    }

    /**
     * A flexible type yields its lower bound; any other type yields itself as a simple type. If
     * neither view applies, the !! throws a NullPointerException.
     */
    override fun lowerBoundIfFlexible(type: Name): KotlinType = when (kind.toInt()) {
        24 -> {
            val flexible = asFlexibleMarker(type)
            if (flexible != null) lowerBoundOf(flexible) else asSimpleMarker(type)!!
        }
        else -> TypeSystemOps.asFlexible(type)?.let { TypeSystemOps.lowerBound(it) } ?: TypeSystemOps.asSimpleType(type)!!
    }

    /**
     * In kind 24 no captured type is ever treated as legacy.
     */
    override fun isLegacyCaptured(captured: CapturedType): Boolean = when (kind.toInt()) {
        24 -> false
        else -> TypeSystemOps.isLegacyCaptured(captured)
    }

    /**
     * In kind 24 captured types are the FlexibleTypeImpl values built in captureFromArguments.
     * Their lower type is set only for in-projections.
     */
    override fun lowerTypeOf(captured: CapturedType): Name = when (kind.toInt()) {
        24 -> (captured as FlexibleTypeImpl).lowerType as Name
        else -> TypeSystemOps.lowerTypeOf(captured)
    }

    /**
     * Kind 24 compares by equality with the NothingConstructor singleton.
     */
    override fun isNothingConstructor(tc: KClassRef): Boolean = when (kind.toInt()) {
        24 -> tc == NothingConstructor.INSTANCE
        else -> TypeSystemOps.isNothingConstructor(tc)
    }

    /**
     * In kind 24 a class constructor gives its declared supertypes and a type parameter its upper
     * bounds. A captured constructor gives the list that captureFromArguments assigned to it. Any
     * other constructor throws.
     */
    override fun supertypes(tc: KClassRef): Collection<Name> = when (kind.toInt()) {
        24 -> when (tc) {
            is ReflectClassConstructor -> tc.supertypeList().map { it as Name }
            is ReflectTypeParameter -> tc.getUpperBounds().map { it as Name }
            is CapturedConstructorImpl -> tc.supertypes.map { it as Name }
            else -> throw IllegalStateException("Unsupported type constructor: $tc (${tc.javaClass.name})")
        }
        else -> TypeSystemOps.supertypes(tc)
    }

    /**
     * In kind 24 only captured constructors count as non-denotable.
     */
    override fun isDenotable(tc: KClassRef): Boolean = when (kind.toInt()) {
        24 -> tc !is CapturedConstructorImpl
        else -> TypeSystemOps.isDenotable(tc)
    }

    /**
     * Always uses TypeSystemOps, whatever the kind. Non-simple types, and simple types for which
     * withNullability returns null, come back unchanged.
     */
    fun makeNullableIfSimple(type: Name): Name {
        val simple = TypeSystemOps.asSimpleType(type)
        return if (simple != null) TypeSystemOps.withNullability(simple, true) ?: type else type
    }

    /**
     * The holder's result must be a LayoutSnapshot, otherwise the cast throws ClassCastException.
     */
    override fun offsetAt(holder: LineHolder, index: Int): Long = (holder.result as LayoutSnapshot).rangeAt(index)

    /**
     * Both branches follow the same rule. A type node is read through getArgument, an explicit
     * ArgumentList is indexed directly, and anything else is reported through failWithType. If
     * that call returns, the result stays null.
     */
    override fun argumentAt(arguments: TypeArgList, index: Int): TypeArgument? {
        var argument: TypeArgument? = null
        when (kind.toInt()) {
            24 -> {
                if (arguments is SimpleTypeNode) {
                    argument = getArgument(arguments as Name, index)
                } else if (arguments is ArgumentList) {
                    argument = arguments.get(index) as TypeArgument
                } else {
                    val builder = StringBuilder("unknown type argument list type: ").append(arguments)
                    ErrorReporter.failWithType(builder, ReflectionHelper.INSTANCE.getOrCreate(arguments.javaClass))
                }
            }
            else -> {
                if (arguments is SimpleTypeNode) {
                    argument = TypeSystemOps.getArgument(arguments as Name, index)
                } else if (arguments is ArgumentList) {
                    argument = arguments.get(index) as TypeArgument
                } else {
                    val builder = StringBuilder("unknown type argument list type: ").append(arguments)
                    ErrorReporter.failWithType(builder, ReflectionHelper.INSTANCE.getOrCreate(arguments.javaClass))
                }
            }
        }
        return argument
    }

    /**
     * The kind 24 checks run in order. Flexible or captured types return their stored constructor,
     * and Nothing maps to its singleton. Arrays of reference elements collapse to one Array
     * constructor. Anything else prefers the mapped classifier over the raw one.
     */
    override fun typeConstructorOf(type: KotlinType): KClassRef {
        when (kind.toInt()) {
            24 -> {
                if (type is FlexibleTypeImpl) {
                    return type.constructor as KClassRef
                }
                val reflectType = type as AbstractReflectType
                if (reflectType.isNothing()) {
                    return NothingConstructor.INSTANCE as KClassRef
                }
                val owner: ClassOwner? = reflectType.classifier() as? ReflectClass
                if (owner != null) {
                    // For a String[] classifier the component String is not primitive, so it maps
                    // to the Array<Any> class object. An int[] has a primitive component, so it
                    // keeps its own classifier.
                    val componentType = owner.jClass().componentType
                    if (componentType != null && !componentType.isPrimitive) {
                        return ReflectionHelper.INSTANCE.getOrCreate(Array<Any>::class.java) as KClassRef
                    }
                }
                return (reflectType.mappedClassifier() ?: reflectType.classifier()) as KClassRef
            }
            else -> return TypeSystemOps.typeConstructorOf(type)
        }
    }

    /**
     * Only ReflectClass constructors can be final in kind 24; any other constructor gives false.
     * Modality comes from the Kotlin metadata flags when metadata exists, and otherwise from the
     * Java class's modifiers.
     */
    override fun isFinalClassConstructor(tc: KClassRef): Boolean {
        when (kind.toInt()) {
            24 -> {
                if (tc is ReflectClass) {
                    val javaType = tc.javaType
                    val metadata = tc.metadata()
                    var modality: Modality? = if (metadata == null) {
                        null
                    } else {
                        ClassFlags.MODALITY.getValue(ClassFlags.PROPERTIES[7], metadata) as Modality?
                    }
                    // The Java fallback checks in order: annotation or enum gives FINAL, then
                    // sealed, then abstract, then not final gives OPEN, and the rest are FINAL. A
                    // plain Java interface is abstract, so it becomes ABSTRACT and the method
                    // returns false.
                    if (modality == null) {
                        modality = if (javaType.isAnnotation || javaType.isEnum) Modality.FINAL
                        else if (Checks.isSealed(javaType) == true) Modality.SEALED
                        else if (Modifier.isAbstract(javaType.modifiers)) Modality.ABSTRACT
                        else if (!Modifier.isFinal(javaType.modifiers)) Modality.OPEN
                        else Modality.FINAL
                    }
                    // Enum classes, enum entries and annotation classes are excluded even when
                    // their modality is FINAL.
                    if (modality == Modality.FINAL &&
                        tc.classKind() != ClassKind.ENUM_CLASS &&
                        tc.classKind() != ClassKind.ENUM_ENTRY &&
                        tc.classKind() != ClassKind.ANNOTATION_CLASS
                    ) {
                        return true
                    }
                }
                return false
            }
            else -> return TypeSystemOps.isFinalClassConstructor(tc)
        }
    }

    /**
     * In kind 24 every captured type reports FOR_SUBTYPING.
     */
    override fun captureStatus(captured: CapturedType): CaptureStatus = when (kind.toInt()) {
        24 -> CaptureStatus.FOR_SUBTYPING
        else -> TypeSystemOps.captureStatus(captured)
    }

    /**
     * No bounds check is made: an index outside the argument list throws from the list.
     * argumentOrNull is the bounds-checked form.
     */
    override fun getArgument(type: Name, index: Int): TypeArgument = when (kind.toInt()) {
        24 -> ReflectTypeArgument((type as ReflectType).argumentList()[index] as TypeProjection)
        else -> TypeSystemOps.getArgument(type, index)
    }

    /**
     * Compares the nullability of the two bounds. A non-flexible type is its own lower and upper
     * bound, so it always gives false. A flexible type with a non-null lower bound and a nullable
     * upper bound gives true.
     */
    override fun hasFlexibleNullability(type: Name): Boolean = when (kind.toInt()) {
        24 -> (lowerBoundIfFlexible(type) as ReflectType).isMarkedNullable() !=
            (upperBoundIfFlexible(type) as ReflectType).isMarkedNullable()
        else -> TypeSystemOps.isMarkedNullable(lowerBoundIfFlexible(type)) !=
            TypeSystemOps.isMarkedNullable(upperBoundIfFlexible(type))
    }

    /**
     * The new state uses this context as its type system.
     */
    fun newTypeCheckerState(): TypeCheckerState = TypeCheckerStates.create(false, this, null, 24)

    /**
     * Flexible types always give false, because asSimpleMarker and asSimpleType return null for
     * them.
     */
    override fun isDefinitelyNotNull(type: Name): Boolean = when (kind.toInt()) {
        24 -> (asSimpleMarker(type)?.let { definitelyNotNullOrNull(it) }) != null
        else -> (TypeSystemOps.asSimpleType(type)?.let { TypeSystemOps.asDefinitelyNotNull(it) }) != null
    }

    /**
     * A simple type serves as both of its bounds, so this is true only for a flexible type whose
     * lower and upper bounds have different constructors.
     */
    override fun isFlexibleWithDifferentConstructors(type: Name): Boolean = when (kind.toInt()) {
        24 -> !ObjectsUtil.areEqual(
            typeConstructorOf(lowerBoundIfFlexible(type)),
            typeConstructorOf(upperBoundIfFlexible(type))
        )
        else -> !ObjectsUtil.areEqual(
            TypeSystemOps.typeConstructorOf(lowerBoundIfFlexible(type)),
            TypeSystemOps.typeConstructorOf(upperBoundIfFlexible(type))
        )
    }

    /**
     * Delegates for every kind, including kind 24.
     */
    override fun asSimpleType(type: TypeBase): SimpleType? = TypeSystemOps.asSimpleType(type)

    /**
     * In kind 24 only an AbstractReflectType flagged definitely-not-null counts.
     */
    override fun isDefinitelyNotNullSimple(type: KotlinType): Boolean = when (kind.toInt()) {
        24 -> definitelyNotNullOrNull(type) != null
        else -> TypeSystemOps.asDefinitelyNotNull(type) != null
    }

    /**
     * Always throws; no visibility is ever inferred here.
     */
    override fun reportVisibilityFailure(node: ClassNode) {
        throw IllegalStateException("Cannot infer visibility for $node")
    }

    override fun isMarkedNullable(type: Name): Boolean = when (kind.toInt()) {
        24 -> (type as ReflectType).isMarkedNullable()
        else -> TypeSystemOps.isMarkedNullable(type)
    }

    /**
     * No extra supertypes are contributed for any entry.
     */
    override fun extraSupertypes(entry: ClassEntry): Collection<Any?> = EmptyList.INSTANCE

    /**
     * Records nothing.
     */
    override fun recordConstructor(type: KotlinType, tc: KClassRef) {}

    /**
     * In kind 24 the answer is always false.
     */
    override fun isLiteralType(type: KotlinType): Boolean = when (kind.toInt()) {
        24 -> {
            typeConstructorOf(type)
            false
        }
        else -> TypeSystemOps.isLiteralConstructor(TypeSystemOps.typeConstructorOf(type))
    }

    /**
     * In kind 24 a type serves as its own argument list, so sizeOf and argumentAt can read it.
     */
    override fun asArgumentList(type: KotlinType): TypeArgList = when (kind.toInt()) {
        24 -> type as TypeArgList
        else -> TypeSystemOps.asArgumentList(type)
    }

    /**
     * Kind 24 wraps a substitutor built from the reflection type.
     */
    override fun substitutorFor(type: KotlinType): TypeSubstitution = when (kind.toInt()) {
        24 -> SubstitutorWrapper(SubstitutorFactory.create(type as ReflectType))
        else -> TypeSystemOps.substitutorFor(this, type)
    }

    /**
     * Delegates for every kind.
     */
    override fun createFlexible(lower: SimpleTypeNode, upper: SimpleTypeNode): UnwrappedType =
        TypeSystemOps.createFlexible(this, lower, upper)

    /**
     * No extra functions are contributed for any name or entry.
     */
    override fun extraFunctions(name: SimpleName, entry: ClassEntry): Collection<Any?> = EmptyList.INSTANCE

    /**
     * notSupported always throws, so kind 24 never produces a definitely-not-null type.
     */
    override fun definitelyNotNull(type: Name): Name = when (kind.toInt()) {
        24 -> notSupported(type)
        else -> TypeSystemOps.definitelyNotNull(this, type)
    }

    /**
     * Kind 24 throws through notSupported.
     */
    override fun fastSupertypes(type: KotlinType): Collection<Any?> = when (kind.toInt()) {
        24 -> notSupported(type)
        else -> TypeSystemOps.fastSupertypes(this, type)
    }

    /**
     * Ignores the kind. Only the platform-type name is accepted, and any other name becomes an
     * error type that carries the name and both bounds as text. When the header supports the
     * FLEXIBLE feature, a PlatformFlexibleType is built and its bounds are verified.
     */
    override fun createFlexibleType(header: Header, name: String, lower: SimpleType, upper: SimpleType): TypeBase = when {
        name != "kotlin.jvm.PlatformType" ->
            ErrorTypes.create(ErrorKind.ERROR_FLEXIBLE_TYPE, arrayOf(name, lower.toString(), upper.toString()))
        header.supports(LanguageFeatures.FLEXIBLE) ->
            PlatformFlexibleType(lower, upper, 0).also { FlexibleTypeCheck.INSTANCE.verify(lower, upper) }
        else -> FlexibleTypes.create(lower, upper)
    }

    /**
     * In kind 24 a definitely-not-null type throws through notSupported, and anything else is cast
     * to a simple node. Other kinds unwrap to the original type, or cast the input when it is not
     * definitely-not-null.
     */
    fun originalIfDefinitelyNotNull(type: KotlinType): SimpleTypeNode = when (kind.toInt()) {
        24 -> {
            val notNull = definitelyNotNullOrNull(type)
            if (notNull != null) {
                notSupported(notNull)
            }
            type as SimpleTypeNode
        }
        else -> TypeSystemOps.asDefinitelyNotNull(type)?.original ?: type as SimpleTypeNode
    }

    /**
     * Kind 24 throws through notSupported.
     */
    override fun unwrapType(type: Name): Name = when (kind.toInt()) {
        24 -> notSupported(type)
        else -> TypeSystemOps.unwrapType(type)
    }

    /**
     * Kind 24 performs no check.
     */
    override fun checkType(type: KotlinType) {
        when (kind.toInt()) {
            24 -> {}
            else -> TypeSystemOps.checkType(type)
        }
    }

    /**
     * In kind 24 only class constructors have type parameters; all other constructors report 0.
     */
    override fun parametersCount(tc: KClassRef): Int = when (kind.toInt()) {
        24 -> if (tc is ReflectClassConstructor) TypeParameters.of(tc).size else 0
        else -> TypeSystemOps.parametersCount(tc)
    }

    /**
     * Mirrors lowerBoundIfFlexible: flexible types yield their upper bound, and other types yield
     * themselves as simple types.
     */
    override fun upperBoundIfFlexible(type: Name): KotlinType = when (kind.toInt()) {
        24 -> {
            val flexible = asFlexibleMarker(type)
            if (flexible != null) upperBoundOf(flexible) else asSimpleMarker(type)!!
        }
        else -> TypeSystemOps.asFlexible(type)?.let { TypeSystemOps.upperBound(it) } ?: TypeSystemOps.asSimpleType(type)!!
    }

    /**
     * Kind 24 relies on the node's runtime class, so any node that is not a CapturedType gives
     * null.
     */
    override fun asCapturedType(type: SimpleTypeNode): CapturedType? = when (kind.toInt()) {
        24 -> type as? CapturedType
        else -> TypeSystemOps.asCaptured(this, type)
    }

    /**
     * Always reports disabled.
     */
    override fun isEnabled(): Boolean = false

    /**
     * Tests two declarations for equivalence, case by case. Class entries match by fully qualified
     * name, and type parameters go to areTypeParametersEquivalent. Class-like descriptors also
     * need matching containers and an overriding check in both directions. Package fragments match
     * by fqName, and anything else falls back to equality.
     */
    fun areEquivalent(first: DeclarationNode?, second: DeclarationNode?, allowCopies: Boolean): Boolean {
        if (first is ClassEntry && second is ClassEntry) {
            val firstNamed: NamedDescriptor = first
            val secondNamed: NamedDescriptor = second
            return ObjectsUtil.areEqual(firstNamed.fqName(), secondNamed.fqName())
        }
        if (first is TypeParameterNode && second is TypeParameterNode) {
            return areTypeParametersEquivalent(first, second, allowCopies, DefaultCallbacks.NONE)
        }
        if (first is ClassDescriptorLike && second is ClassDescriptorLike) {
            if (first == second) {
                return true
            }
            // Names must match, and expect flags must agree when both are members. Descriptors in
            // different containers pass this gate. Descriptors in the same container pass only
            // with allowCopies and equal resolved constructors. Dynamic descriptors never pass.
            if (ObjectsUtil.areEqual(first.getName(), second.getName()) &&
                (first !is MemberDescriptor || second !is MemberDescriptor || first.isExpect() == second.isExpect()) &&
                (!ObjectsUtil.areEqual(first.containingDeclaration(), second.containingDeclaration()) ||
                    allowCopies && ObjectsUtil.areEqual(resolveConstructor(first), resolveConstructor(second))) &&
                !DescriptorUtils.isDynamic(first) && !DescriptorUtils.isDynamic(second)
            ) {
                val firstContainer = first.containingDeclaration()
                val secondContainer = second.containingDeclaration()
                // Containers that are not ClassNode are compared by recursing into areEquivalent.
                // If either container is a ClassNode, the pair is rejected.
                val containersEquivalent = if (firstContainer !is ClassNode && secondContainer !is ClassNode) {
                    areEquivalent(firstContainer, secondContainer, allowCopies)
                } else {
                    false
                }
                if (containersEquivalent) {
                    val checker = OverridingChecker(EquivalenceCallback(allowCopies, first, second, 3))
                    // The checker must give result 1 in both directions, so a match that holds
                    // only one way is rejected.
                    if (checker.check(first, second, null, true).result() == 1 &&
                        checker.check(second, first, null, true).result() == 1
                    ) {
                        return true
                    }
                }
            }
            return false
        }
        // Both fragments are cast to PackageFragmentImpl to read fqName.
        if (first is PackageFragment && second is PackageFragment) {
            return ObjectsUtil.areEqual((first as PackageFragmentImpl).fqName, (second as PackageFragmentImpl).fqName)
        }
        return ObjectsUtil.areEqual(first, second)
    }

    override fun dependsOn(parameter: TypeParameter, tc: KClassRef): Boolean = when (kind.toInt()) {
        24 -> notSupported(parameter)
        else -> TypeSystemOps.dependsOn(parameter, tc)
    }

    /**
     * Two type parameters match when they are the same object, or when they sit in different but
     * equivalent containers at the same index. Non-class containers are compared through
     * areEquivalent, and class containers through the containersCheck callback.
     */
    fun areTypeParametersEquivalent(
        first: TypeParameterNode,
        second: TypeParameterNode,
        allowCopies: Boolean,
        containersCheck: PairCheck
    ): Boolean {
        if (first == second) {
            return true
        }
        // Two distinct parameters with equal containers never match. For example, parameters at
        // index 0 of two equivalent function copies in different containers do match.
        if (!ObjectsUtil.areEqual(first.containingDeclaration(), second.containingDeclaration())) {
            val firstContainer = first.containingDeclaration()
            val secondContainer = second.containingDeclaration()
            val containersEquivalent = if (firstContainer !is ClassNode && secondContainer !is ClassNode) {
                areEquivalent(firstContainer, secondContainer, allowCopies)
            } else {
                containersCheck.invoke(firstContainer, secondContainer) as Boolean
            }
            if (containersEquivalent && first.getIndex() == second.getIndex()) {
                return true
            }
        }
        return false
    }

    /**
     * Reads the hidden windowConfiguration of the Configuration by reflection. Multi-window mode
     * uses getBounds and full-screen mode uses getAppBounds. In full-screen mode the rect is then
     * widened by the navigation bar and by display cutout insets, up to the real display size.
     */
    override fun computeCurrentBounds(activity: Activity): Rect {
        val rect = Rect()
        val configuration = activity.resources.configuration
        var cutout: DisplayCutout? = null
        try {
            val declaredField = Configuration::class.java.getDeclaredField("windowConfiguration")
            declaredField.isAccessible = true
            val windowConfiguration = declaredField.get(configuration)
            if (activity.isInMultiWindowMode) {
                val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration)
                rect.set(bounds as Rect)
            } else {
                val bounds = windowConfiguration.javaClass.getDeclaredMethod("getAppBounds").invoke(windowConfiguration)
                rect.set(bounds as Rect)
            }
        } catch (e: Exception) {
            // Only reflection failures fall back to the display's rect size; any other exception
            // is rethrown.
            if (e !is NoSuchFieldException && e !is NoSuchMethodException &&
                e !is IllegalAccessException && e !is InvocationTargetException
            ) {
                throw e
            }
            Log.w(WindowBoundsDefaults.TAG, e)
            activity.windowManager.defaultDisplay.getRectSize(rect)
        }
        // getRealSize fills point with the full physical size, which is what the later edge
        // comparisons use.
        val defaultDisplay = activity.windowManager.defaultDisplay
        val point = Point()
        defaultDisplay.getRealSize(point)
        if (!activity.isInMultiWindowMode) {
            // add the navigation bar back when the app bounds exclude it
            val resources = activity.resources
            val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val navigationBarSize = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
            val bottom = rect.bottom + navigationBarSize
            // Only one edge is adjusted, tried bottom, then right, then left. With app bounds
            // 0,0,1080,2212, a bar of 128 and a real height of 2340, 2212 + 128 = 2340, so bottom
            // becomes 2340. A bar on the left leaves left equal to the bar size, and left is then
            // reset to 0.
            if (bottom == point.y) {
                rect.bottom = bottom
            } else {
                val right = rect.right + navigationBarSize
                if (right == point.x) {
                    rect.right = right
                } else if (rect.left == navigationBarSize) {
                    rect.left = 0
                }
            }
        }
        // The cutout step runs only in full-screen mode, when the rect is still smaller than the
        // real display on either axis.
        if ((rect.width() < point.x || rect.height() < point.y) && !activity.isInMultiWindowMode) {
            try {
                // DisplayInfo is hidden, so it is created and filled by reflection through
                // getDisplayInfo, and its displayCutout field is then read.
                val constructor = Class.forName("android.view.DisplayInfo").getConstructor()
                constructor.isAccessible = true
                val displayInfo = constructor.newInstance()
                val declaredMethod = defaultDisplay.javaClass.getDeclaredMethod("getDisplayInfo", displayInfo.javaClass)
                declaredMethod.isAccessible = true
                declaredMethod.invoke(defaultDisplay, displayInfo)
                val declaredField = displayInfo.javaClass.getDeclaredField("displayCutout")
                declaredField.isAccessible = true
                val value = declaredField.get(displayInfo)
                if (value is DisplayCutout) {
                    cutout = value
                }
            } catch (e: Exception) {
                // Only reflection and instantiation failures are logged; any other exception is
                // rethrown and cutout stays null.
                if (e !is ClassNotFoundException && e !is NoSuchMethodException && e !is NoSuchFieldException &&
                    e !is IllegalAccessException && e !is InvocationTargetException && e !is InstantiationException
                ) {
                    throw e
                }
                Log.w(WindowBoundsDefaults.TAG, e)
            }
            // Each edge that lies exactly one safe inset from the display edge is moved to the
            // edge. A top of 80 with safeInsetTop 80 becomes 0. A right of 1000 on a 1080 display
            // with safeInsetRight 80 becomes 1080.
            if (cutout != null) {
                if (rect.left == cutout.safeInsetLeft) {
                    rect.left = 0
                }
                if (point.x - rect.right == cutout.safeInsetRight) {
                    val right = rect.right
                    rect.right = cutout.safeInsetRight + right
                }
                if (rect.top == cutout.safeInsetTop) {
                    rect.top = 0
                }
                if (point.y - rect.bottom == cutout.safeInsetBottom) {
                    val bottom = rect.bottom
                    rect.bottom = cutout.safeInsetBottom + bottom
                }
            }
        }
        return rect
    }

    /**
     * Other kinds handle the list by size. An empty list fails with "Expected some types", and one
     * type is returned as is. Several types give an error type if any is an error, and a plain
     * intersection if all are simple. If any is flexible, the result is a flexible type whose
     * bounds are the intersections of the lower and the upper bounds.
     */
    override fun intersect(types: ArrayList<*>): Name? {
        when (kind.toInt()) {
            24 -> notSupported(this)
            else -> {
                var result: UnwrappedType? = null
                val size = types.size
                if (size != 0) {
                    if (size != 1) {
                        val lowerBounds = ArrayList<SimpleType>(ListFactory.collectionSizeOrDefault(types, 10))
                        var hasError = false
                        var hasFlexible = false
                        for (item in types) {
                            val type = item as UnwrappedType
                            // hasError only accumulates, so the loop still checks that every item
                            // is simple or flexible. An item that is neither hits
                            // Unreachable.fail(), and the method returns null if that call
                            // returns.
                            hasError = hasError || ErrorTypeChecks.isError(type)
                            val simple: SimpleType
                            if (type is SimpleType) {
                                simple = type
                            } else {
                                if (type !is FlexibleType) {
                                    Unreachable.fail()
                                    return result
                                }
                                simple = type.lowerBound
                                hasFlexible = true
                            }
                            lowerBounds.add(simple)
                        }
                        if (hasError) {
                            result = ErrorTypes.create(ErrorKind.INTERSECTION_OF_ERROR_TYPES, arrayOf(types.toString()))
                        } else {
                            val builder = IntersectionBuilder.INSTANCE
                            if (!hasFlexible) {
                                result = builder.intersect(lowerBounds)
                            } else {
                                // Simple items stay themselves while flexible items give their
                                // upper bound. [A, B!] therefore yields lower A&B and upper the
                                // intersection of A with B's upper bound.
                                val upperBounds = ArrayList<Any?>(ListFactory.collectionSizeOrDefault(types, 10))
                                for (item in types) {
                                    upperBounds.add(FlexibleBounds.upperIfFlexible(item as UnwrappedType))
                                }
                                result = FlexibleTypes.create(builder.intersect(lowerBounds), builder.intersect(upperBounds))
                            }
                        }
                    } else {
                        result = CollectionUtils.single(types) as UnwrappedType
                    }
                } else {
                    Preconditions.illegalState("Expected some types")
                }
                return result
            }
        }
    }

    /**
     * A node's neighbours are the declarations overridden by its original declaration; the node
     * must be a ClassNode.
     */
    override fun neighbors(node: Any): Iterable<*> = (node as ClassNode).original().overridden() as Iterable<*>

    /**
     * Only an AbstractReflectType with the definitely-not-null flag qualifies; every other type
     * gives null.
     */
    fun definitelyNotNullOrNull(type: KotlinType): DefinitelyNotNullType? =
        if (type is AbstractReflectType && type.isDefinitelyNotNull()) type as DefinitelyNotNullType else null

    /**
     * Always throws UnsupportedOperationException.
     */
    override fun module(): ModuleView = throw UnsupportedOperationException("Not supported")

    /**
     * Builds the series detail in order. Progress rows are loaded for every fetch id plus the
     * seed's series key. The cached flag is checked, then episodes for the seed fetches only are
     * fetched and grouped into seasons. The start point, metadata fields and source references are
     * then picked, with the first seed fetch supplying most fields.
     */
    suspend fun loadSeriesInfo(
        repository: SeriesRepository,
        dao: EpisodeDao,
        seriesId: Long,
        key: ByteArray,
        fetches: List<SeriesFetch>,
        seedFetches: List<SeriesFetch>,
        metadata: Map<String?, SeriesMetadata>,
        source: PlaylistSource,
        sortMarker: Long?,
        resumeFallback: Boolean
    ): SeriesInfo {
        val seed = CollectionUtils.first(seedFetches) as SeriesFetch
        val ids = ArrayList<String?>(ListFactory.collectionSizeOrDefault(fetches, 10))
        for (fetch in fetches) {
            ids.add(fetch.id)
        }
        // Duplicates collapse, so a series key equal to one of the fetch ids is looked up once.
        val uniqueIds = CollectionUtils.toList(CollectionUtils.toSet(CollectionUtils.plus(ids, seed.seriesKey)))
        val progress: List<Any?>
        // An empty key or an empty id list skips the progress lookup entirely.
        if (key.size == 0 || uniqueIds.isEmpty()) {
            progress = EmptyList.INSTANCE
        } else {
            val collected = ArrayList<Any?>()
            // Ids are queried at most 500 at a time: 1200 ids make three calls of 500, 500 and
            // 200.
            for (chunk in CollectionUtils.chunked(uniqueIds, 500)) {
                CollectionMisc.addAll(collected, dao.fetchByIds(key, chunk))
            }
            progress = collected
        }
        val cached = if (key.size == 0) {
            false
        } else {
            Transactions.runQuery(repository.database, true, false, CacheCheck(key, seed.seriesKey, 8)) as Boolean
        }
        // Only seedFetches supply episodes; the wider fetches list only adds ids to the progress
        // lookup.
        val episodes = fetchEpisodes(repository, seriesId, seedFetches, sortMarker)
        val seasons = buildSeasons(seriesId, seedFetches, episodes, progress, sortMarker)
        // With seasons, pickStart chooses the start point. Without seasons, a fallback point
        // exists only when resumeFallback is set and the source is XTREAM_CACHE. It resumes the
        // first unfinished state with time remaining, or else plays season 1, episode 1.
        val resume: ResumePoint? = if (!seasons.isEmpty()) {
            EpisodeSelectors.pickStart(seasons)
        } else if (resumeFallback && source == PlaylistSource.XTREAM_CACHE) {
            val state = EpisodeSelectors.toWatchStates(progress).firstOrNull {
                !it.finished && Checks.hasRemaining(it.position, it.duration)
            }
            if (state != null) {
                // The !! throws if the chosen state has no season or episode.
                ResumePoint(state.season!!, state.episode!!, ResumeAction.CONTINUE, null)
            } else {
                ResumePoint(1, 1, ResumeAction.PLAY, null)
            }
        } else {
            null
        }
        // The genre comes from the first seed fetch whose metadata entry has a non-null genre.
        var genre: String? = null
        for (fetch in seedFetches) {
            genre = metadata[fetch.id]?.genre
            if (genre != null) break
        }
        val hasTrailer = seedFetches.any { it.trailer != null }
        val category = seed.category
        val rating = RatingParser.parse(category) ?: Ratings.DEFAULT
        val title = Languages.displayTitle(seed.title)
        val runTime = seed.episodeRunTime
        // A run time of 0 or less is stored as null.
        val validRunTime = if (runTime != null && runTime > 0) runTime else null
        // Description, poster and backdrop each prefer the seed and then the first non-null value
        // among the seed fetches.
        val description = seed.description ?: seedFetches.firstNotNullOfOrNull { it.description }
        val poster = seed.posterUrl ?: seedFetches.firstNotNullOfOrNull { it.posterUrl }
        val backdrop = seed.backdropUrl ?: seedFetches.firstNotNullOfOrNull { it.backdropUrl }
        val sources = ArrayList<SourceRef>(ListFactory.collectionSizeOrDefault(seedFetches, 10))
        for (fetch in seedFetches) {
            sources.add(SourceRef(fetch.id, fetch.sourceName, fetch.lastModified, fetch.fetchedAt, fetch.cacheId))
        }
        // The category comparison is exact, so only the lower-case "adult" sets the flag.
        val adult = seed.isAdult || category == "adult"
        return SeriesInfo(
            seriesId, seed.id, seed.seriesKey, seed.name, rating, title, seed.year, validRunTime, description,
            genre, poster, backdrop, hasTrailer, source, false, seasons, resume, cached, sources, adult
        )
    }

    override fun createMagnifier(
        view: View,
        useDefaults: Boolean,
        size: Long,
        cornerRadius: Float,
        elevation: Float,
        clippingEnabled: Boolean,
        density: ScreenDensity,
        zoom: Float
    ): MagnifierHandle = MagnifierHandle(Magnifier(view), 9)

    /**
     * No extra function names are contributed.
     */
    override fun extraFunctionNames(entry: ClassEntry): Collection<Any?> = EmptyList.INSTANCE

    /**
     * No extra constructors are contributed.
     */
    override fun extraConstructors(entry: ClassEntry): Collection<Any?> = EmptyList.INSTANCE

    /**
     * Kind 24 throws through notSupported.
     */
    override fun asTypeArgument(type: Name): TypeArgument = when (kind.toInt()) {
        24 -> notSupported(type)
        else -> TypeSystemOps.asTypeArgument(type)
    }

    /**
     * Delegates for every kind, unlike makeNonNullable.
     */
    override fun makeNullable(type: KotlinType): SimpleType = TypeSystemOps.withNullability(type, true)

    /**
     * Kind 24 copies the reflection type with nullability cleared.
     */
    override fun makeNonNullable(type: KotlinType): KotlinType = when (kind.toInt()) {
        24 -> (type as AbstractReflectType).copyWithNullability(false)
        else -> TypeSystemOps.withNullability(type, false)
    }

    /**
     * Kind 24 wraps the projection stored in the captured constructor.
     */
    override fun projectionOf(tc: CapturedConstructor): TypeArgument = when (kind.toInt()) {
        24 -> ReflectTypeArgument((tc as CapturedConstructorImpl).projection)
        else -> TypeSystemOps.projectionOf(tc)
    }

    /**
     * Ignores the kind; upperBoundOf is the kind-aware variant.
     */
    override fun upperBound(flexible: FlexibleMarker): SimpleType = TypeSystemOps.upperBound(flexible)

    /**
     * The !! throws when a kind 24 type has no upper bound, that is, when it is not flexible.
     */
    override fun upperBoundOf(flexible: FlexibleMarker): KotlinType = when (kind.toInt()) {
        24 -> (flexible as AbstractReflectType).upperBound()!!
        else -> TypeSystemOps.upperBound(flexible)
    }

    /**
     * In kind 24 no two types are reported to have identical arguments.
     */
    override fun identicalArguments(type: KotlinType, other: KotlinType): Boolean = when (kind.toInt()) {
        24 -> false
        else -> TypeSystemOps.identicalArguments(type, other)
    }

    /**
     * Ignores the kind; lowerBoundOf is the kind-aware variant.
     */
    override fun lowerBound(flexible: FlexibleMarker): SimpleType = TypeSystemOps.lowerBound(flexible)

    /**
     * The !! throws when a kind 24 type has no lower bound.
     */
    override fun lowerBoundOf(flexible: FlexibleMarker): KotlinType = when (kind.toInt()) {
        24 -> (flexible as AbstractReflectType).lowerBound()!!
        else -> TypeSystemOps.lowerBound(flexible)
    }

    /**
     * Always throws, naming the class and its unresolved classes.
     */
    override fun reportIncompleteHierarchy(entry: ClassEntry, unresolved: ArrayList<*>) {
        throw IllegalStateException("Incomplete hierarchy for class ${entry.getName()}, unresolved classes $unresolved")
    }

    /**
     * Kind 24 indexes the class constructor's type parameters without a bounds check.
     */
    override fun parameterAt(tc: KClassRef, index: Int): TypeParameter = when (kind.toInt()) {
        24 -> TypeParameters.of(tc as ReflectClassConstructor)[index] as ReflectTypeParameter
        else -> TypeSystemOps.parameterAt(tc, index)
    }

    /**
     * Locking does nothing here; unlock is also empty.
     */
    override fun lock() {}

    /**
     * Kind 24 counts the reflection type's argument list.
     */
    override fun argumentsCount(type: Name): Int = when (kind.toInt()) {
        24 -> (type as ReflectType).argumentList().size
        else -> TypeSystemOps.argumentsCount(type)
    }

    /**
     * Kind 24 compares constructors with plain equality.
     */
    override fun areEqualConstructors(tc: KClassRef, other: KClassRef): Boolean = when (kind.toInt()) {
        24 -> tc == other
        else -> TypeSystemOps.areEqualConstructors(tc, other)
    }

    /**
     * Other kinds decide by whether the captured type is a CapturedTypeImpl.
     */
    override fun isNewCaptured(captured: CapturedType): Boolean = when (kind.toInt()) {
        24 -> false
        else -> captured is CapturedTypeImpl
    }

    /**
     * Flexible types are never captured. A definitely-not-null wrapper is removed before the
     * check, and in kind 24 originalIfDefinitelyNotNull throws on such wrappers.
     */
    override fun isCaptured(type: KotlinType): Boolean {
        var captured: CapturedType? = null
        when (kind.toInt()) {
            24 -> {
                val simple: KotlinType? = if (asFlexibleMarker(type) != null) null else type
                if (simple != null) {
                    val node = originalIfDefinitelyNotNull(simple)
                    if (node is CapturedType) {
                        captured = node
                    }
                }
            }
            else -> {
                var simple = TypeSystemOps.asSimpleType(type)
                if (simple != null) {
                    val original = TypeSystemOps.asDefinitelyNotNull(simple)?.original
                    if (original != null) {
                        simple = original
                    }
                    captured = TypeSystemOps.asCaptured(this, simple)
                }
            }
        }
        return captured != null
    }

    /**
     * In kind 24 a type is an error when its classifier is an ErrorClassifier, or when it is a
     * wrapper whose delegate is an error type.
     */
    override fun isErrorType(type: KotlinType): Boolean = when (kind.toInt()) {
        24 -> type is AbstractReflectType && type.classifier() is ErrorClassifier ||
            (type as? WrapperType)?.delegate?.let { ErrorTypeChecks.isError(it) } == true
        else -> TypeSystemOps.isErrorType(type)
    }

    /**
     * In kind 24 no type is special.
     */
    override fun isSpecialType(type: Name): Boolean = when (kind.toInt()) {
        24 -> false
        else -> type is SpecialType
    }

    /**
     * In kind 24 a star projection is one equal to TypeProjection.STAR.
     */
    override fun isStarProjection(argument: TypeArgument): Boolean = when (kind.toInt()) {
        24 -> ObjectsUtil.areEqual((argument as ReflectTypeArgument).projection, TypeProjection.STAR)
        else -> TypeSystemOps.isStarProjection(argument)
    }

    /**
     * Kind 24 performs no verification.
     */
    override fun verifyType(type: KotlinType) {
        when (kind.toInt()) {
            24 -> {}
            else -> TypeSystemOps.verifyType(type)
        }
    }

    /**
     * Follows the same dispatch as argumentAt. The size stays 0 if failWithType returns.
     */
    override fun sizeOf(arguments: TypeArgList): Int {
        var size = 0
        when (kind.toInt()) {
            24 -> {
                if (arguments is KotlinType) {
                    size = argumentsCount(arguments as Name)
                } else if (arguments is ArgumentList) {
                    size = arguments.size
                } else {
                    val builder = StringBuilder("unknown type argument list type: ").append(arguments)
                    ErrorReporter.failWithType(builder, ReflectionHelper.INSTANCE.getOrCreate(arguments.javaClass))
                }
            }
            else -> {
                if (arguments is KotlinType) {
                    size = TypeSystemOps.argumentsCount(arguments as Name)
                } else if (arguments is ArgumentList) {
                    size = arguments.size
                } else {
                    val builder = StringBuilder("unknown type argument list type: ").append(arguments)
                    ErrorReporter.failWithType(builder, ReflectionHelper.INSTANCE.getOrCreate(arguments.javaClass))
                }
            }
        }
        return size
    }

    /**
     * A projection without a variance is reported as OUT. Ordinal 0 gives INV and 1 gives IN,
     * while 2 keeps OUT.
     */
    override fun projectionVariance(argument: TypeArgument): TypeVariance? = when (kind.toInt()) {
        24 -> {
            val variance = (argument as ReflectTypeArgument).projection.variance
            var result: TypeVariance? = TypeVariance.OUT
            if (variance != null) {
                when (variance.ordinal) {
                    0 -> result = TypeVariance.INV
                    1 -> result = TypeVariance.IN
                    2 -> {}
                    else -> {
                        Unreachable.fail()
                        result = null
                    }
                }
            }
            result
        }
        else -> TypeSystemOps.projectionVariance(argument)
    }

    /**
     * In kind 24 a type is flexible exactly when it is an AbstractReflectType with a non-null
     * lower bound.
     */
    override fun asFlexibleMarker(type: Name): FlexibleMarker? = when (kind.toInt()) {
        24 -> if (type is AbstractReflectType && type.lowerBound() != null) type as FlexibleMarker else null
        else -> TypeSystemOps.asFlexible(type)
    }

    /**
     * Kind 24 does nothing; other kinds only evaluate asFlexible.
     */
    override fun checkFlexible(type: Name) {
        when (kind.toInt()) {
            24 -> {}
            else -> TypeSystemOps.asFlexible(type)
        }
    }

    /**
     * The projection's type can be null, so the result is nullable.
     */
    override fun typeOf(argument: TypeArgument): Name? = when (kind.toInt()) {
        24 -> (argument as ReflectTypeArgument).projection.type as Name?
        else -> TypeSystemOps.typeOfArgument(this, argument)
    }

    /**
     * Simple types give their own constructor; flexible types give their lower bound's
     * constructor.
     */
    override fun typeConstructor(type: Name): KClassRef = when (kind.toInt()) {
        24 -> typeConstructorOf(asSimpleMarker(type) ?: lowerBoundIfFlexible(type))
        else -> TypeSystemOps.typeConstructorOf(TypeSystemOps.asSimpleType(type) ?: lowerBoundIfFlexible(type))
    }

    /**
     * Only kind 19 has a custom name; every other kind uses the default object string.
     */
    override fun toString(): String = when (kind.toInt()) {
        19 -> "NoDeclaredBrand"
        else -> super.toString()
    }

    /**
     * In kind 24 no constructor is special.
     */
    override fun isSpecialConstructor(tc: KClassRef): Boolean = when (kind.toInt()) {
        24 -> false
        else -> TypeSystemOps.isSpecialConstructor(tc)
    }

    override fun unlock() {}

    /**
     * Kind 24 reads the constructor stored on the FlexibleTypeImpl built by captureFromArguments.
     */
    override fun capturedConstructor(captured: CapturedType): CapturedConstructor = when (kind.toInt()) {
        24 -> (captured as FlexibleTypeImpl).constructor
        else -> TypeSystemOps.capturedConstructor(captured)
    }

    override fun isClassConstructor(tc: KClassRef): Boolean = when (kind.toInt()) {
        24 -> tc is ReflectClassConstructor
        else -> TypeSystemOps.isClassConstructor(tc)
    }

    /**
     * Other kinds exclude nullable types, so Nothing? is not Nothing. In kind 24 a Nothing
     * constructor throws through notSupported and every other type gives false.
     */
    override fun isNothing(type: KotlinType): Boolean = when (kind.toInt()) {
        24 -> {
            if (isNothingConstructor(typeConstructor(type))) notSupported(type)
            false
        }
        else -> TypeSystemOps.isNothingConstructor(typeConstructor(type)) && !TypeSystemOps.isNullableSimple(type)
    }

    /**
     * In kind 24 no constructor is a literal constructor.
     */
    override fun isLiteralConstructor(tc: KClassRef): Boolean = when (kind.toInt()) {
        24 -> false
        else -> TypeSystemOps.isLiteralConstructor(tc)
    }

    /**
     * Kind 24 goes through typeConstructorOf, so reference arrays count as the shared Array class
     * constructor.
     */
    override fun isClassType(type: KotlinType): Boolean = when (kind.toInt()) {
        24 -> typeConstructorOf(type) is ReflectClassConstructor
        else -> TypeSystemOps.isClassConstructor(TypeSystemOps.typeConstructorOf(type))
    }

    /**
     * Kind 24 returns null when there is nothing to capture. That covers a classifier that is not
     * a class, no arguments, all arguments invariant, or argument and parameter counts that
     * differ. Otherwise each projected argument is replaced by an invariant captured type, and the
     * result keeps the input's nullability, annotations, original type and mapped classifier.
     */
    override fun captureFromArguments(type: KotlinType): KotlinType? {
        when (kind.toInt()) {
            24 -> {
                val reflectType = type as ReflectType
                val classConstructor = reflectType.classifier() as? ReflectClassConstructor ?: return null
                val projections = reflectType.argumentList()
                if (projections.isEmpty()) return null
                if (projections.none { it.variance != Variance.INVARIANT }) return null
                val parameters = TypeParameters.of(classConstructor)
                if (parameters.size != projections.size) return null
                val captured = ArrayList<TypeProjection>(ListFactory.collectionSizeOrDefault(projections, 10))
                for (item in projections) {
                    var projection = item
                    val variance = projection.variance
                    if (variance != Variance.INVARIANT) {
                        // Only an in-projection supplies a lower type. For an out-projection the
                        // captured type's lower type stays null.
                        val lower = if (variance != Variance.IN) null else projection.type
                        val capturedConstructor = CapturedConstructorImpl(projection)
                        projection = ProjectionFactory.invariant(FlexibleTypeImpl(lower, capturedConstructor, false))
                    }
                    captured.add(projection)
                }
                // The substitutor maps each parameter to its captured argument. A bound that
                // mentions parameters, such as T : Comparable<T>, is therefore rewritten in terms
                // of the captured types.
                val substitutor = ReflectSubstitutor(MapUtils.toMap(CollectionUtils.zip(TypeParameters.of(classConstructor), captured)))
                // captured constructors get the substituted upper bounds as supertypes
                for (index in 0 until projections.size) {
                    val projection = projections[index]
                    // For List<out Number> with a single parameter E, the captured E gets E's
                    // substituted upper bounds plus Number, because out-projections add their own
                    // type.
                    if (projection.variance != Variance.INVARIANT) {
                        val upperBounds = (parameters[index] as ReflectTypeParameter).getUpperBounds()
                        val supertypes = ArrayList<ReflectType>()
                        for (bound in upperBounds) {
                            supertypes.add(substitutor.substitute(bound as ReflectType, Variance.INVARIANT).type!!)
                        }
                        if (projection.variance == Variance.OUT) {
                            supertypes.add(projection.type!!)
                        }
                        val capturedType = captured[index].type!!
                        (capturedType as FlexibleTypeImpl).constructor.supertypes = supertypes
                    }
                }
                val abstractType = reflectType as? AbstractReflectType
                return ReflectSimpleType(
                    classConstructor, captured, reflectType.isMarkedNullable(), reflectType.annotationList(),
                    abstractType?.originalType(), false, false, false, abstractType?.mappedClassifier(), null
                )
            }
            else -> return TypeSystemOps.captureFromArguments(type)
        }
    }

    /**
     * Out-of-range indexes give null instead of throwing: with two arguments, both -1 and 2 give
     * null.
     */
    override fun argumentOrNull(type: KotlinType, index: Int): TypeArgument? = when (kind.toInt()) {
        24 -> if (index >= 0 && index < argumentsCount(type as Name)) getArgument(type as Name, index) else null
        else -> if (index >= 0 && index < TypeSystemOps.argumentsCount(type as Name)) TypeSystemOps.getArgument(type, index) else null
    }

    /**
     * In kind 24 any type that is not flexible is treated as simple.
     */
    override fun asSimpleMarker(type: Name): KotlinType? = when (kind.toInt()) {
        24 -> if (asFlexibleMarker(type) != null) null else type as KotlinType
        else -> TypeSystemOps.asSimpleType(type)
    }

    private fun skipConstructorCheck(type: KotlinType, tc: KClassRef) {}

    private fun skipConstructorRecord(type: KotlinType, tc: KClassRef) {}

    private fun skipTypeCheck(type: KotlinType) {}

    companion object {
        /**
         * Each instance carries nothing but its kind, so these shared instances differ only in
         * which branches their methods take.
         */
        @JvmField val KIND_1 = KotlinTypeContext(1)
        @JvmField val KIND_2 = KotlinTypeContext(2)
        @JvmField val KIND_3 = KotlinTypeContext(3)
        @JvmField val KIND_4 = KotlinTypeContext(4)
        @JvmField val TYPE_HOLDER = TypeHolder(null)
        @JvmField val KIND_6 = KotlinTypeContext(6)
        @JvmField val KIND_7 = KotlinTypeContext(7)
        @JvmField val KIND_8 = KotlinTypeContext(8)
        @JvmField val KIND_9 = KotlinTypeContext(9)
        @JvmField val KIND_10 = KotlinTypeContext(10)
        @JvmField val KIND_11 = KotlinTypeContext(11)
        @JvmField val KIND_12 = KotlinTypeContext(12)
        @JvmField val KIND_13 = KotlinTypeContext(13)
        @JvmField val KIND_14 = KotlinTypeContext(14)
        @JvmField val KIND_16 = KotlinTypeContext(16)
        @JvmField val KIND_17 = KotlinTypeContext(17)
        @JvmField val KIND_18 = KotlinTypeContext(18)
        @JvmField val NO_DECLARED_BRAND = KotlinTypeContext(19)
        @JvmField val KIND_20 = KotlinTypeContext(20)
        @JvmField val KIND_21 = KotlinTypeContext(21)
        @JvmField val KIND_22 = KotlinTypeContext(22)
        /**
         * This instance takes the kind 24 branches.
         */
        @JvmField val REFLECTION_TYPES = KotlinTypeContext(24)
        @JvmField val KIND_25 = KotlinTypeContext(25)
        @JvmField val KIND_26 = KotlinTypeContext(26)
        @JvmField val KIND_27 = KotlinTypeContext(27)
        @JvmField val KIND_28 = KotlinTypeContext(28)
        @JvmField val KIND_29 = KotlinTypeContext(29)

        /** Opens a class path resource without the URL connection cache. */
        @JvmStatic
        fun openResource(s: String): InputStream? {
            // With no class loader, the system loader's stream is returned directly, without the
            // cache bypass.
            val classLoader = KotlinTypeContext::class.java.classLoader
                ?: return ClassLoader.getSystemResourceAsStream(s)
            // A resource that cannot be found gives null.
            val resource = classLoader.getResource(s) ?: return null
            val connection = resource.openConnection()
            connection.useCaches = false
            return connection.getInputStream()
        }

        /**
         * Each of the three range info types maps to its own value type with the same id, sourceId
         * and streamId. Any other object gives null.
         */
        @JvmStatic
        fun toRangeValue(obj: Any): ResultValue? = when (obj) {
            is RangeInfo -> RangeValueA(obj.id, obj.sourceId, obj.streamId)
            is RangeInfoB -> RangeValueB(obj.id, obj.sourceId, obj.streamId)
            is RangeInfoC -> RangeValueC(obj.id, obj.sourceId, obj.streamId)
            else -> null
        }

        @JvmStatic
        fun sortEpisodes(list: List<Any?>): List<Any?> =
            CollectionUtils.sortedWith(list, ComparatorStep(ComparatorStep(ComparatorStep(SortKey(25), 27), 25), 26))

        /**
         * A single fetch with a cacheId makes the whole list XTREAM_CACHE; an empty list is
         * M3U_PLAYLIST.
         */
        @JvmStatic
        fun playlistSource(list: List<SeriesFetch>): PlaylistSource =
            if (list.any { it.cacheId != null }) PlaylistSource.XTREAM_CACHE else PlaylistSource.M3U_PLAYLIST

        /** Lower values mean higher quality; unknown labels rank last. */
        @JvmStatic
        fun qualityRank(quality: String?): Int = when (quality?.let {
            val locale = Locale.ROOT
            StringHelpers.upperCase(locale, quality, locale)
        }) {
            "720P", "HD"           -> 2
            "1080P", "FHD"         -> 1
            "4K", "UHD"            -> 0
            "SD"                   -> 3
            else                   -> 4
        }

        /**
         * Always throws ReflectionError. The Nothing return type lets callers use it as a value in
         * any when branch.
         */
        @JvmStatic
        fun notSupported(obj: Any?): Nothing =
            throw ReflectionError(
                "This method should not be called on $obj with a new kotlin-reflect implementation. Please file an issue at https://kotl.in/issue",
                0
            )

        /**
         * Follows the first overridden descriptor for as long as the descriptor is a ClassNode of
         * kind 2, then returns that descriptor's type constructor. The result is null when the
         * chain runs out of overridden descriptors.
         */
        @JvmStatic
        fun resolveConstructor(start: ClassDescriptorLike): TypeConstructorLike? {
            var descriptor = start
            while (descriptor is ClassNode && descriptor.kind() == 2) {
                descriptor = CollectionUtils.firstOrNull(descriptor.overridden()) as ClassNode? ?: return null
            }
            return descriptor.typeConstructor()
        }

        /**
         * Builds a JVM type descriptor by recursion. An array of the object type java/lang/String
         * gives "[Ljava/lang/String;". A primitive without a kind gives "V".
         */
        @JvmStatic
        fun descriptorOf(desc: PrimitiveDesc): String? = when (desc) {
            is ArrayDesc     -> "[" + descriptorOf(desc.elementType)
            is PrimitiveDescImpl -> desc.kind?.descriptor ?: "V"
            is ObjectDesc    -> "L${desc.internalName};"
            else -> { Unreachable.fail(); null }
        }

        /** Groups the fetched episodes into seasons and merges the streams of matching episodes across sources. */
        @JvmStatic
        fun buildSeasons(
            seriesId: Long,
            fetches: List<SeriesFetch>,
            episodesByFetch: Map<SeriesFetch, List<EpisodeWithRowId>>,
            progressList: List<Any?>,
            sortMarker: Long?
        ): List<SeriesDetail> {
            // Without any episodes the result is empty and no grouping is done.
            if (episodesByFetch.isEmpty()) return EmptyList.INSTANCE

            // First phase: per fetch id, each season maps to episode groups, one or more per
            // episode number. A second fetch with the same id would replace the first one's entry.
            val groupsByFetch = LinkedHashMap<String?, Map<Int?, List<EpisodeGroup>>>()
            for (fetch in fetches) {
                val episodes = episodesByFetch[fetch] ?: continue
                val bySeason = episodes.groupBy { it.season }
                val seasons = LinkedHashMap<Int?, List<EpisodeGroup>>(MapUtils.mapCapacity(bySeason.size))
                for ((season, seasonEpisodes) in bySeason) {
                    val seriesTitle = fetch.title
                    val sortGroups = sortMarker != null
                    val byNumber = seasonEpisodes.groupBy { it.episodeNumber }
                    // Episode numbers are handled in ascending order, so groups within a season
                    // are ordered by number.
                    val numbers = CollectionUtils.sorted(byNumber.keys)
                    val groups = ArrayList<EpisodeGroup>()
                    for (number in numbers) {
                        val intValue = (number as Number).toInt()
                        val sorted = CollectionUtils.sortedWith(MapUtils.getValue(intValue, byNumber), SortKey(24))
                        val variants = ArrayList<EpisodeGroup>()
                        for (episode in sorted) {
                            val rawTitle = episode.title
                            // Derives a title that tells apart variants sharing an episode number.
                            // The raw title is trimmed and the series title stripped, and leading
                            // dots are handled by three rules. A title with a leading number drops
                            // leading dots and separators. A ".." prefix is copied in front of the
                            // stripped title, and a single leading "." is dropped. An empty or
                            // null outcome means no title.
                            val groupTitle: String? = run {
                                if (rawTitle == null) return@run null
                                var trimmed = StringUtils.trim(rawTitle).toString()
                                if (trimmed.length <= 0) return@run null
                                var stripped = EpisodeTitleParser.stripSeriesTitle(trimmed, seriesTitle) ?: return@run null
                                val remainder: String
                                if (EpisodeTitleParser.findLeadingNumber(trimmed) != null) {
                                    var start = 0
                                    while (start < stripped.length &&
                                        (stripped[start] == '.' || CharUtils.isSeparator(stripped[start]))
                                    ) {
                                        start++
                                    }
                                    remainder = stripped.substring(start)
                                } else {
                                    if (StringOps.startsWith(trimmed, "..", false)) {
                                        // keep the leading dots of the raw title in front of the stripped one
                                        for (index in 0 until trimmed.length) {
                                            val c = trimmed[index]
                                            if (c != '.' && !CharUtils.isSeparator(c)) {
                                                trimmed = trimmed.substring(0, index)
                                                break
                                            }
                                        }
                                        if (!StringUtils.startsWith(stripped, '.')) {
                                            stripped = trimmed + stripped
                                        }
                                        return@run stripped
                                    }
                                    if (!StringUtils.startsWith(trimmed, '.')) return@run stripped
                                    remainder = StringUtils.trimStart(StringUtils.dropPrefix(".", stripped)).toString()
                                }
                                // A remainder that differs from stripped has the series title
                                // stripped once more. An empty remainder gives no title.
                                if (remainder.length != 0) {
                                    if (remainder != stripped) EpisodeTitleParser.stripSeriesTitle(remainder, seriesTitle) else stripped
                                } else {
                                    null
                                }
                            }
                            // Titled episodes join the group with the same normalized title, or
                            // rename a lone untitled group, or start a new group. Untitled
                            // episodes join the first group, or start one. Episodes [untitled,
                            // "Part A", "Part B"] give two groups: the first renamed "Part A", and
                            // "Part B".
                            if (groupTitle != null) {
                                val normalized = TextNormalizer.normalize(groupTitle)
                                val existing = variants.firstOrNull { variant ->
                                    val title = variant.title
                                    title != null && TextNormalizer.normalize(title) == normalized
                                }
                                if (existing != null) {
                                    existing.episodes.add(episode)
                                } else if (variants.size == 1 && CollectionUtils.first(variants).title == null) {
                                    CollectionUtils.first(variants).title = groupTitle
                                    CollectionUtils.first(variants).episodes.add(episode)
                                } else {
                                    variants.add(EpisodeGroup(intValue, groupTitle, ListFactory.arrayListOf(arrayOf(episode))))
                                }
                            } else if (variants.isEmpty()) {
                                variants.add(EpisodeGroup(intValue, null, ListFactory.arrayListOf(arrayOf(episode))))
                            } else {
                                CollectionUtils.first(variants).episodes.add(episode)
                            }
                        }
                        // Episodes within a group are re-sorted only when a sortMarker was given.
                        if (sortGroups) {
                            for (variant in variants) {
                                if (variant.episodes.size > 1) {
                                    CollectionUtils2.sortWith(SortKey(23), variant.episodes)
                                }
                            }
                        }
                        CollectionMisc.addAll(groups, variants)
                    }
                    seasons[season] = groups
                }
                groupsByFetch[fetch.id] = seasons
            }

            // every season comes from the first fetch that has episodes for it
            val firstSeen = LinkedHashMap<Int, ValuePair>()
            for (fetch in fetches) {
                val seasons = groupsByFetch[fetch.id] ?: continue
                for ((key, groups) in seasons) {
                    val season = (key as Number).toInt()
                    // A later fetch never replaces a season already taken from an earlier fetch.
                    if (groups.isNotEmpty() && !firstSeen.containsKey(season)) {
                        firstSeen[season] = ValuePair(fetch, groups)
                    }
                }
            }

            val seasonOrder = CollectionUtils.sortedWith(
                firstSeen.keys,
                CharUtils.compareBy(KeySelector(3), KeySelector(4))
            )
            val result = ArrayList<SeriesDetail>(ListFactory.collectionSizeOrDefault(seasonOrder, 10))

            for (season in seasonOrder) {
                val pair = MapUtils.getValue(season, firstSeen)
                val seed = pair.first as SeriesFetch
                @Suppress("UNCHECKED_CAST")
                val groups = pair.second as List<EpisodeGroup>
                val groupCount = groups.size
                // Fetches before the seed have no groups for this season, since firstSeen takes
                // the first fetch in order. So only the fetches after it can add streams.
                val seedIndex = fetches.indexOfFirst { ObjectsUtil.areEqual(it.id, seed.id) }
                val laterFetches: List<SeriesFetch> =
                    if (seedIndex >= 0) CollectionUtils.drop(fetches, seedIndex + 1) else EmptyList.INSTANCE

                // Each group counts the first variant found among its episodes. If two groups
                // carry the same variant, its count reaches 2 and all variants in the season are
                // ignored.
                val variantCounts = HashMap<VariantKey, Int>()
                for (group in groups) {
                    val variant = group.episodes.firstNotNullOfOrNull { it.variant } ?: continue
                    variantCounts[variant] = (variantCounts[variant] ?: 0) + 1
                }
                // variants are used only when each one tags a single group
                val ignoreVariants = variantCounts.isEmpty() || variantCounts.values.any { it >= 2 }

                val streamLists = ArrayList<ArrayList<StreamRef>>(ListFactory.collectionSizeOrDefault(groups, 10))
                for (group in groups) {
                    val title = group.title
                    val episodes = group.episodes
                    val streams = ArrayList<StreamRef>(laterFetches.size + episodes.size)
                    for (episode in episodes) {
                        streams.add(StreamRef(episode.rowId, episode.sourceId, episode.streamId, episode.format))
                    }
                    // A same-numbered group from a later fetch is merged when both fetches have
                    // the same number of groups in this season, or when the normalized titles
                    // match. A seed season of 10 groups merges any later 10-group season by number
                    // alone, while an 11-group season merges only on matching titles. A stream
                    // already present with the same sourceId and streamId is skipped.
                    for (fetch in laterFetches) {
                        val candidates = groupsByFetch[fetch.id]?.get(season) ?: continue
                        val sameCount = candidates.size == groupCount
                        for (other in candidates.filter { it.number == group.number }) {
                            val otherTitle = other.title
                            val sameTitle = title != null && otherTitle != null &&
                                TextNormalizer.normalize(title) == TextNormalizer.normalize(otherTitle)
                            if (!sameCount && !sameTitle) continue
                            for (episode in other.episodes) {
                                if (streams.any {
                                        ObjectsUtil.areEqual(it.sourceId, episode.sourceId) &&
                                            ObjectsUtil.areEqual(it.streamId, episode.streamId)
                                    }
                                ) {
                                    continue
                                }
                                streams.add(StreamRef(episode.rowId, episode.sourceId, episode.streamId, episode.format))
                            }
                        }
                    }
                    streamLists.add(streams)
                }

                // Stream ids are pooled per episode number across all its groups, and the first
                // group index for each number is recorded. findProgress gets both, together with
                // the group's own ids.
                val streamsByNumber = HashMap<Int, HashSet<String?>>()
                val firstIndexByNumber = HashMap<Int, Int>()
                for (index in 0 until groups.size) {
                    val number = groups[index].number
                    firstIndexByNumber.putIfAbsent(number, index)
                    val streamIds = streamsByNumber.getOrPut(number) { HashSet() }
                    for (stream in streamLists[index]) {
                        streamIds.add(stream.streamId)
                    }
                }

                val items = ArrayList<SeriesEpisodeItem>(ListFactory.collectionSizeOrDefault(groups, 10))
                for ((index, group) in groups.withIndex()) {
                    val streams = streamLists[index]
                    val episodes = group.episodes
                    val first = CollectionUtils.first(episodes) as EpisodeWithRowId
                    val ownStreamIds = HashSet<String?>()
                    for (stream in streams) {
                        ownStreamIds.add(stream.streamId)
                    }
                    val allStreamIds: Set<String?> = streamsByNumber[group.number] ?: EmptySet.INSTANCE
                    val firstIndex = firstIndexByNumber[group.number]
                    val isFirstOfNumber = firstIndex != null && firstIndex == index
                    val progress = ComposeHelpers.findProgress(
                        progressList, ownStreamIds, season, group.number, allStreamIds, isFirstOfNumber
                    )

                    // The duration is the first episode's positive duration, else any episode's,
                    // else the progress duration in whole seconds. 2700500 ms gives 2700; zero or
                    // negative values are skipped.
                    var durationSec: Int? = first.durationSeconds?.takeIf { it > 0 }
                    if (durationSec == null) {
                        durationSec = episodes.firstNotNullOfOrNull { episode -> episode.durationSeconds?.takeIf { it > 0 } }
                    }
                    if (durationSec == null) {
                        val progressMs = progress?.durationMs
                        durationSec = if (progressMs != null) (progressMs / 1000L).toInt().takeIf { it > 0 } else null
                    }
                    // The millisecond duration prefers a positive progress value, and otherwise
                    // scales the seconds: 2700 gives 2700000.
                    val durationMs: Long? = progress?.durationMs?.takeIf { it > 0L } ?: durationSec?.let { it * 1000L }
                    val watched = progress != null && progress.isWatched()
                    val positionMs: Long? = if (progress != null && progress.isResumable()) progress.positionMs else null

                    var variantRef: RangeInfoC? = null
                    // A variant reference is set only when variants are kept for this season and
                    // the group has a tagged episode. The ids come from the first tagged episode.
                    if (!ignoreVariants && group.episodes.any { it.variant != null }) {
                        val tagged = episodes.firstOrNull { it.variant != null } ?: first
                        variantRef = RangeInfoC(seriesId, tagged.sourceId, tagged.streamId)
                    }
                    val watchedAt: Long? = if (progress != null) progress.updatedAt else null

                    items.add(
                        SeriesEpisodeItem(
                            seriesId, first.sourceId, first.streamId, season, group.number, group.title,
                            durationSec, variantRef, positionMs, durationMs, watched, watchedAt, streams
                        )
                    )
                }

                result.add(SeriesDetail(season, items, ignoreVariants))
            }
            return result
        }

        @JvmStatic
        fun arrayValueOf(
            list: List<*>,
            module: ModuleContext?,
            kind: ValueKind
        ): ArrayValue {
            // Elements are converted without a module, so nested arrays are always built untyped.
            // Elements with no constant form are dropped.
            val values = ArrayList<ConstantValue>()
            for (obj in CollectionUtils.toList(list)) {
                constantValueOf(null, obj)?.let { values.add(it) }
            }
            // With a module, the array type comes from its built-ins for the element kind;
            // otherwise an ArrayTypeProvider for that kind is attached.
            return if (module != null)
                TypedArrayValue(values, module.builtIns.arrayTypeFor(kind))
            else
                ArrayValue(values, ArrayTypeProvider(kind, 11))
        }

        /**
         * Boxed primitives and strings map to their own value types, and primitive arrays to array
         * values of the matching element kind. Null maps to NullValue, and any other object gives
         * null.
         */
        @JvmStatic
        fun constantValueOf(module: ModuleContext?, obj: Any?): ConstantValue? = when (obj) {
            is Byte    -> ByteValue(obj)
            is Short   -> ShortValue(obj)
            is Int     -> IntValue(obj)
            is Long    -> LongValue(obj)
            is Char    -> CharValue(obj)
            is Float   -> PrimitiveValue(obj)
            is Double  -> PrimitiveValue(obj)
            is Boolean -> PrimitiveValue(obj)
            is String  -> StringValue(obj)
            is ByteArray -> arrayValueOf(ArrayLists.ofBytes(obj), module, ValueKind.BYTE)
            is ShortArray -> {
                val shorts = obj
                // Short and char arrays are boxed by hand: empty gives an empty list, one element
                // a single-element list, and more elements a copied ArrayList.
                arrayValueOf(when (shorts.size) {
                    0    -> EmptyList.INSTANCE
                    1    -> ListFactory.listOf(shorts[0])
                    else -> ArrayList<Any>(shorts.size).also { list -> shorts.forEach { list.add(it) } }
                }, module, ValueKind.SHORT)
            }
            is IntArray    -> arrayValueOf(ArrayLists.ofInts(obj), module, ValueKind.INT)
            is LongArray   -> arrayValueOf(ArrayLists.ofLongs(obj), module, ValueKind.LONG)
            is CharArray   -> {
                val chars = obj
                arrayValueOf(when (chars.size) {
                    0    -> EmptyList.INSTANCE
                    1    -> ListFactory.listOf(chars[0])
                    else -> ArrayList<Any>(chars.size).also { list -> chars.forEach { list.add(it) } }
                }, module, ValueKind.CHAR)
            }
            is FloatArray   -> arrayValueOf(ArrayLists.ofFloats(obj), module, ValueKind.FLOAT)
            is DoubleArray  -> arrayValueOf(ArrayLists.ofDoubles(obj), module, ValueKind.DOUBLE)
            is BooleanArray -> arrayValueOf(ArrayLists.ofBooleans(obj), module, ValueKind.BOOLEAN)
            null -> NullValue(null)
            else -> null
        }

        @JvmStatic
        fun parseDescriptor(str: String): PrimitiveDesc {
            // The string must be non-empty. Primitive kinds are matched first by the first
            // character of their descriptor, before the 'V', '[' and 'L' cases are checked.
            val ch = str[0]
            val kind = PrimitiveKind.values().firstOrNull { it.descriptor[0] == ch }
            // "[Ljava/lang/String;" gives an ArrayDesc wrapping ObjectDesc("java/lang/String").
            // Every non-primitive, non-array case drops the first and last characters.
            return kind?.let { PrimitiveDescImpl(it) }
                ?: when (ch) {
                    'V'  -> PrimitiveDescImpl(null)
                    '['  -> ArrayDesc(parseDescriptor(str.substring(1)))
                    'L'  -> {
                        StringUtils.endsWith(str, ';')
                        ObjectDesc(str.substring(1, str.length - 1))
                    }
                    else -> ObjectDesc(str.substring(1, str.length - 1))
                }
        }

        /** Keeps only the most recently updated fetches once they are at least as new as [since]. */
        @JvmStatic
        fun latestFetches(since: Long?, list: List<SeriesFetch>): List<SeriesFetch>? {
            // A null since, or a list of at most one fetch, is returned unchanged.
            if (since == null || list.size <= 1) return list
            val max = list
                .asSequence()
                .map { it.updatedAt }
                .maxOrNull() ?: run {
                CollectionErrors.noSuchElement()
                return null
            }
            // For updatedAt values [5, 9, 9] and since 7, the maximum 9 is not older than since,
            // so the two fetches at 9 are kept. With since 10 the whole list is returned.
            if (max < since) return list
            val result = list.filter { it.updatedAt == max }
            return if (result.isEmpty()) list else result
        }
    }
}
