/*
 * Lazily computes one of four values for a callable descriptor, with kind choosing which: kinds 0
 * and 1 build a parameter list, kind 2 resolves a direct caller, and every other kind resolves a
 * caller through SignatureUtils.resolveSignature plus findConstructor or findDefaultMethod. Caller
 * resolution accepts only constructors and functions whose container is a TopLevelContainer. It
 * looks up a reflective Constructor or Method, wraps it with callerForConstructor or
 * callerForMethod, and hands that raw caller to DisplayTextUtils.createCaller. Any throwable,
 * checked ones included, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class CallerResolver implements Supplier2 {
   /**
    * Selects the branch of invoke: 0 and 1 give parameter lists, 2 a plain caller, and any other
    * value the caller built from resolveSignature's output.
    */
   public final byte kind;
   public final CallableImpl request;

   public CallerResolver(CallableImpl request, byte kind) {
      this.kind = kind;
      this.request = request;
   }

   @Override
   public final Object invoke() {
      try {
         byte kind = this.kind;
         switch (kind) {
            case 0: {
               CallableImpl descriptor0 = this.request;
               // Kind 0 always builds the list and passes true as the last flag, while kind 1
               // passes false.
               return MiscUtilsKt.buildParameterList(
                     descriptor0,
                     descriptor0.getEmptyParameters(),
                     descriptor0.getBoundReceiverOrNull(),
                     descriptor0.getCallerParameters(),
                     descriptor0.getModuleScope(),
                     true);
            }
            case 1: {
               CallableImpl descriptor1 = this.request;
               // When hasNonVoidReturn is false, the descriptor's existing parameters are returned
               // as they are and no list is built.
               return !ComposeUtilsKt.hasNonVoidReturn(descriptor1)
                     ? descriptor1.getParameters()
                     : MiscUtilsKt.buildParameterList(
                     descriptor1,
                     descriptor1.getEmptyParameters(),
                     descriptor1.getBoundReceiverOrNull(),
                     descriptor1.getCallerParameters(),
                     descriptor1.getModuleScope(),
                     false);
            }
            case 2: {
               CallableImpl descriptor2 = this.request;
               // Stays null unless a raw caller is found, so each path that calls fail goes on to
               // return null if that call returns.
               FunctionCaller callerImpl2 = null;
               boolean isConstructor2 = ComposeUtilsKt.isConstructor(descriptor2);
               CallableContainer container2 = descriptor2.container;
               // Only constructors, or functions whose container is a TopLevelContainer, get past
               // this check.
               if (!isConstructor2 && !(container2 instanceof TopLevelContainer)) {
                  Preconditions2.fail(descriptor2, "Only constructors and top-level functions are supported for now: ");
               } else {
                  NameAndDescriptor nameAndDescriptor2 = descriptor2.getDescriptorImpl();
                  String signature2 = nameAndDescriptor2.descriptor;
                  Executable method2;
                  // Constructors of an inline-class NamedOwner skip this branch and are looked up
                  // by name and signature through findMethod, like other functions.
                  if (ComposeUtilsKt.isConstructor(descriptor2)
                        && (!(container2 instanceof NamedOwner) || !((NamedOwner) container2).isInlineClass())) {
                     if (ComposeUtilsKt.isAnnotationConstructor(descriptor2)) {
                        Class ownerClass2 = container2.getOwnerClass();
                        Iterable typeParameters2 = descriptor2.getTypeParameters();
                        // The capacity hint comes from sizeOrDefault with 10 as its fallback, and
                        // names keep the iteration order of getTypeParameters.
                        ArrayList names2 = new ArrayList<>(ComposeUtilKt.sizeOrDefault(typeParameters2, 10));
                        for (TrackItem2 parameter : (Iterable<TrackItem2>) typeParameters2) {
                           names2.add(parameter.getName());
                        }
                        // Annotation constructors return here without reflection and use
                        // positional calls, whereas the default branch uses CALL_BY_NAME.
                        return new AnnotationCaller(ownerClass2, names2, CallMode.POSITIONAL_CALL);
                     }

                     Class ownerJClass2 = container2.getOwnerClass();
                     // The descriptor string is parsed into parameter classes with the owner
                     // class's loader, so the types resolve in the same loader as the class.
                     List parameterTypes2 = DescriptorParser.parse(
                           ClassLookup.loaderFor(container2.getOwnerClass()), signature2, false).toList();
                     method2 = null;
                     try {
                        Class[] types2 = (Class[]) parameterTypes2.toArray(new Class[0]);
                        // A NoSuchMethodException leaves method2 null, which fails both instanceof
                        // checks and reaches the could-not-compute path.
                        method2 = ownerJClass2.getDeclaredConstructor(Arrays.copyOf(types2, types2.length));
                     } catch (NoSuchMethodException e) {
                        // no matching constructor: handled below as an unresolvable caller
                     }
                  } else {
                     String methodName2 = nameAndDescriptor2.name;
                     method2 = container2.findMethod(methodName2, signature2);
                  }

                  RawCaller rawCaller2;
                  if (method2 instanceof Constructor) {
                     // The false flag here contrasts with the default branch, which passes true
                     // for constructors.
                     rawCaller2 = descriptor2.callerForConstructor((Constructor<?>) method2, false);
                  } else {
                     if (!(method2 instanceof Method)) {
                        MultiRoleHandler.fail(descriptor2, "Could not compute caller for function: ");
                        return callerImpl2;
                     }

                     rawCaller2 = descriptor2.callerForMethod((Method) method2, false);
                  }

                  // The direct caller gets NoArgs.INSTANCE and false, where the default branch
                  // passes its collected set and true.
                  callerImpl2 = DisplayTextUtils.createCaller(
                        rawCaller2,
                        descriptor2,
                        NoArgs.INSTANCE,
                        false
                  );
               }
               return callerImpl2;
            }
            default: {
               CallableImpl descriptor2 = this.request;
               FunctionCaller callerImpl1 = null;
               boolean isConstructor1 = ComposeUtilsKt.isConstructor(descriptor2);
               CallableContainer container1 = descriptor2.container;
               if (!isConstructor1 && !(container1 instanceof TopLevelContainer)) {
                  Preconditions2.fail(descriptor2, "Only constructors and top-level functions are supported for now: ");
               } else {
                  NameAndDescriptor nameAndDescriptor1 = descriptor2.getDescriptorImpl();
                  // Gathers the Set returned as the second element of the resolveSignature pair,
                  // which is handed to createCaller at the end.
                  ArrayList defaultArgs1 = new ArrayList();
                  Executable method1;
                  if (ComposeUtilsKt.isConstructor(descriptor2)
                        && (!(container1 instanceof NamedOwner) || !((NamedOwner) container1).isInlineClass())) {
                     if (ComposeUtilsKt.isAnnotationConstructor(descriptor2)) {
                        Class ownerClass1 = container1.getOwnerClass();
                        Iterable typeParameters1 = descriptor2.getTypeParameters();
                        ArrayList names1 = new ArrayList<>(ComposeUtilKt.sizeOrDefault(typeParameters1, 10));
                        for (TrackItem2 parameter : (Iterable<TrackItem2>) typeParameters1) {
                           names1.add(parameter.getName());
                        }
                        return new AnnotationCaller(ownerClass1, names1, CallMode.CALL_BY_NAME);
                     }

                     // The pair's first element is the descriptor string passed to
                     // findConstructor, and its second element is merged into defaultArgs1.
                     Pair3 desc1 = SignatureUtils.resolveSignature(
                           descriptor2, descriptor2.getDescriptorImpl().descriptor);
                     defaultArgs1.addAll((Set) desc1.second);
                     method1 = container1.findConstructor((String) desc1.first);
                  } else {
                     Pair3 nameAndDescriptor14 = SignatureUtils.resolveSignature(
                           descriptor2, nameAndDescriptor1.descriptor);
                     defaultArgs1.addAll((Set) nameAndDescriptor14.second);
                     String methodName1 = nameAndDescriptor1.name;
                     String methodSignature1 = (String) nameAndDescriptor14.first;
                     Member member1 = descriptor2.getCaller().getMember();
                     // Any non-static member behind the existing caller counts as an instance
                     // member for the lookup.
                     boolean isMember1 = !Modifier.isStatic(member1.getModifiers());
                     List parameters1 = descriptor2.getParameters();
                     boolean hasExtensionReceiver1 = false;
                     // Scans for the first EXTENSION_RECEIVER parameter and stops there; an empty
                     // list leaves the flag false.
                     for (Object parameter : parameters1) {
                        if (((TrackItem2) parameter).getKind() == TrackStatus.EXTENSION_RECEIVER) {
                           hasExtensionReceiver1 = true;
                           break;
                        }
                     }

                     method1 = container1.findDefaultMethod(
                           methodName1, methodSignature1, isMember1, hasExtensionReceiver1);
                  }

                  RawCaller rawCaller1;
                  if (method1 instanceof Constructor) {
                     rawCaller1 = descriptor2.callerForConstructor((Constructor<?>) method1, true);
                  } else if (method1 instanceof Method) {
                     // Method callers reuse the bound state of the existing caller rather than a
                     // fixed flag.
                     rawCaller1 = descriptor2.callerForMethod((Method) method1, descriptor2.getCaller().isBound());
                  } else {
                     // A lookup result that is neither a Constructor nor a Method, such as null,
                     // yields no caller; unlike kind 2, no fail call is made and null is returned.
                     rawCaller1 = null;
                  }

                  if (rawCaller1 != null) {
                     callerImpl1 = DisplayTextUtils.createCaller(
                           rawCaller1,
                           descriptor2,
                           defaultArgs1,
                           true
                     );
                  }
               }
               return callerImpl1;
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow always throws, so this throw only satisfies the compiler, and the original
         // throwable propagates unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * T is inferred as RuntimeException at the call site, so the unchecked cast lets checked
    * exceptions escape without a throws clause.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
