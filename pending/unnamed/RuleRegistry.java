/*
 * Builds the static RULES list once, in the static initializer. Each Entry ties an operator name,
 * a collection of names, or a name pattern to the ordered Check objects that a declaration of that
 * name is tested against. Some entries also carry an extra rule object.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RuleRegistry {
   public static final List RULES;

   // One entry per operator name (or name group) with the checks it has to pass
   static {
      // The array has nineteen slots and the last is left null here, to be filled below with the
      // pattern-keyed entry. Adding or removing an entry means moving that index too. Every entry
      // starts with ReceiverCheck.ANY except the member-only name, which requires
      // ReceiverCheck.MEMBER.
      Entry[] entries = new Entry[]{new Entry(OperatorNames.NAME_ONE_PARAM, new Check[]{ReceiverCheck.ANY, new ParamCountCheck(1)}), new Entry(OperatorNames.NAME_TWO_PARAMS, new Check[]{ReceiverCheck.ANY, new ParamCountCheck(2)}, ExtraChecks.PAIR_RULE), new Entry(OperatorNames.NAME_PAIR_NO_DEFAULTS, new Check[]{ReceiverCheck.ANY, DefaultsCheck.NO_DEFAULTS, new ParamCountCheck(2), DefaultsCheck.NO_VARARGS}), new Entry(OperatorNames.NAME_TRIPLE_NO_DEFAULTS, new Check[]{ReceiverCheck.ANY, DefaultsCheck.NO_DEFAULTS, new ParamCountCheck(3), DefaultsCheck.NO_VARARGS}), new Entry(OperatorNames.NAME_EXACT_PAIR, new Check[]{ReceiverCheck.ANY, DefaultsCheck.NO_DEFAULTS, new ExactParamCheck("must have exactly 2 value parameters", (byte)2), DefaultsCheck.NO_VARARGS}), new Entry(OperatorNames.NAME_MEMBER, new Check[]{ReceiverCheck.ANY}), new Entry(OperatorNames.NAME_UNARY_TYPED, new Check[]{ReceiverCheck.ANY, ExactParamCheck.SINGLE_ARG, DefaultsCheck.NO_DEFAULTS, BooleanResultCheck.INSTANCE}), new Entry(OperatorNames.NAME_NULLARY, new Check[]{ReceiverCheck.ANY, ExactParamCheck.NO_ARGS}), new Entry(OperatorNames.NAME_NULLARY_ALT, new Check[]{ReceiverCheck.ANY, ExactParamCheck.NO_ARGS}), new Entry(OperatorNames.NAME_NULLARY_TYPED, new Check[]{ReceiverCheck.ANY, ExactParamCheck.NO_ARGS, BooleanResultCheck.INSTANCE}), new Entry(OperatorNames.NAME_UNARY, new Check[]{ReceiverCheck.ANY, ExactParamCheck.SINGLE_ARG, DefaultsCheck.NO_DEFAULTS}), new Entry(OperatorNames.NAME_UNARY_ALT, new Check[]{ReceiverCheck.ANY, ExactParamCheck.SINGLE_ARG, DefaultsCheck.NO_DEFAULTS}), new Entry(OperatorNames.NAME_MEMBER_ONLY, new Check[]{ReceiverCheck.MEMBER}, ExtraChecks.MEMBER_RULE), new Entry(OperatorNames.NAME_UNARY_INT, new Check[]{ReceiverCheck.ANY, IntResultCheck.INSTANCE, ExactParamCheck.SINGLE_ARG, DefaultsCheck.NO_DEFAULTS}), new Entry((Collection)OperatorNames.UNARY_GROUP, new Check[]{ReceiverCheck.ANY, ExactParamCheck.SINGLE_ARG, DefaultsCheck.NO_DEFAULTS}), new Entry((Collection)OperatorNames.NULLARY_GROUP, new Check[]{ReceiverCheck.ANY, ExactParamCheck.NO_ARGS}), new Entry(ArrayUtils.toList(new Identifier[]{OperatorNames.NAME_PAIRED_START, OperatorNames.NAME_PAIRED_END}), new Check[]{ReceiverCheck.ANY}, ExtraChecks.PAIRED_NAMES_RULE), new Entry((Collection)OperatorNames.UNIT_GROUP, new Check[]{ReceiverCheck.ANY, UnitResultCheck.INSTANCE, ExactParamCheck.SINGLE_ARG, DefaultsCheck.NO_DEFAULTS}), null};
      NamePattern pattern = OperatorNames.NAME_PATTERN;
      Check[] patternChecks = new Check[]{ReceiverCheck.ANY, ExactParamCheck.NO_ARGS};
      RuleLambdas patternRule = RuleLambdas.PATTERN_RULE;
      // Index 18 is the trailing null slot. This entry is keyed by a NamePattern instead of a
      // name, uses the five-argument constructor with null first and third arguments, and gets a
      // full-length copy of the two-element checks array.
      entries[18] = new Entry(null, pattern, null, patternRule, Arrays.copyOf(patternChecks, 2));
      List rules = ArrayUtils.toList(entries);
      RULES = rules;
   }
}
