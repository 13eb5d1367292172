/*
 * Checks a package archive before it is used, against this app's own installed package info. The
 * archive must be a readable file whose package name equals the app's own, whose certificates
 * match the installed ones in order, and whose version code exceeds a fixed minimum. Checks run in
 * that order and stop at the first failure, returning a VerifyFailure with a reason string. Only
 * an archive that passes every check gets the shared VerifySuccess.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public final class ApkVerifier {
   public final String packageName;
   public final SideloadTask installedInfoSource;
   public final ActionDispatcher7 archiveReader;

   public ApkVerifier(Context context) {
      super();
      String ownPackage = context.getPackageName();
      SideloadTask installedSource = new SideloadTask(context, (byte) 0);
      ActionDispatcher7 reader = new ActionDispatcher7(context, (byte) 11);
      this.packageName = ownPackage;
      this.installedInfoSource = installedSource;
      this.archiveReader = reader;
   }

   public final VerifyResult verify(File apk) {
      if (!apk.isFile()) {
         return new VerifyFailure("unreadable_archive");
      } else {
         PackageInfo2 installedInfo = null;
         PackageInfo2 apkInfo = null;

         try {
            // Any exception while reading the archive is treated like a null result and reported
            // as unreadable_archive.
            apkInfo = (PackageInfo2)this.archiveReader.invoke(apk);
         } catch (Exception ignore) {
         }

         if (apkInfo == null) {
            return new VerifyFailure("unreadable_archive");
         }

         try {
            // Likewise, a failure to read the installed info becomes installed_info_missing rather
            // than propagating.
            installedInfo = (PackageInfo2)this.installedInfoSource.invoke();
         } catch (Exception ignore) {
         }

         if (installedInfo == null) {
            return new VerifyFailure("installed_info_missing");
         } else {
            List installedCerts = installedInfo.signatures;
            List candidateCerts = apkInfo.signatures;
            String ownPackage = this.packageName;
            // A blank own package name also ends in package_mismatch, whatever the archive
            // declares.
            if (!StringUtils.isBlank(ownPackage) && ObjectsUtil.areEqual(apkInfo.packageName, ownPackage)) {
               // An empty list on either side fails as missing_cert before any digests are
               // compared.
               if (installedCerts.isEmpty() || candidateCerts.isEmpty()) {
                  return new VerifyFailure("missing_cert");
               }

               // Every certificate of the archive must match the installed one at the same position
               boolean certsMatch = false;
               ArrayList installedDigests = CertUtils.toByteArrays(installedCerts);
               if (installedDigests != null) {
                  ArrayList candidateDigests = CertUtils.toByteArrays(candidateCerts);
                  // A null conversion or a count difference leaves certsMatch false, so for
                  // example two installed certificates against one in the archive give
                  // cert_mismatch.
                  if (candidateDigests != null && installedDigests.size() == candidateDigests.size()) {
                     int size = installedDigests.size();
                     certsMatch = true;
                     for (int index = 0; index < size; index++) {
                        // Compares the byte arrays with MessageDigest.isEqual; the loop does not
                        // break early, so every position is checked even after a mismatch.
                        if (!MessageDigest.isEqual((byte[]) installedDigests.get(index), (byte[]) candidateDigests.get(index))) {
                           certsMatch = false;
                        }
                     }
                  }
               }

               if (!certsMatch) {
                  return new VerifyFailure("cert_mismatch");
               } else {
                  // The bound is exclusive: a version code of 1030000 fails as version_downgrade,
                  // while 1030001 succeeds.
                  return apkInfo.versionCode <= 1030000L ? new VerifyFailure("version_downgrade") : VerifySuccess.INSTANCE;
               }
            } else {
               return new VerifyFailure("package_mismatch");
            }
         }
      }
   }
}
