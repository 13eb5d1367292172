// Maven has no AAR support: unpack each AAR under target/aars, give the artifact its classes.jar on the class
// paths, and run aapt over the app's resources and every AAR's, so that R exists for each package.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def onClassPath = new DefaultArtifactHandler("jar")
onClassPath.addedToClasspath = true
def resDirs = []
def packages = []
project.artifacts.findAll { it.type == "aar" }.sort { it.id }.each { aar ->
    def dir = new File(target, "aars/${aar.groupId}-${aar.artifactId}")
    if (!new File(dir, "classes.jar").exists()) {
        def zip = new ZipFile(aar.file)
        zip.entries().findAll { !it.directory }.each { e ->
            def out = new File(dir, e.name)
            out.parentFile.mkdirs()
            out.bytes = zip.getInputStream(e).bytes
        }
        zip.close()
        // this aapt reads neither <id name=".."/> nor the framework's newer lStar attribute
        if (new File(dir, "res").isDirectory()) new File(dir, "res").eachFileRecurse { f ->
            if (f.name.endsWith(".xml") && f.parentFile.name.startsWith("values")) {
                f.text = f.text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                        .replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            }
        }
        if (!new File(dir, "classes.jar").exists()) {
            new java.util.jar.JarOutputStream(new FileOutputStream(new File(dir, "classes.jar"))).close()
        }
    }
    aar.file = new File(dir, "classes.jar")
    aar.artifactHandler = onClassPath
    def manifest = new File(dir, "AndroidManifest.xml")
    def pkg = manifest.exists() ? ((manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : "" }) : ""
    def res = new File(dir, "res")
    if (pkg && res.isDirectory() && res.list().length > 0) {
        resDirs << res
        packages << pkg
    }
}

def rDir = new File(target, "generated-sources/r")
rDir.mkdirs()
def cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--min-sdk-version", "26",
           "--target-sdk-version", project.properties["target.sdk"],
           "-M", "${project.basedir}/src/main/AndroidManifest.xml", "-S", "${project.basedir}/src/main/res"]
resDirs.each { cmd += ["-S", it.path] }
cmd += ["-I", project.properties["android.framework.res"], "--extra-packages", packages.unique().join(":"),
        "-J", rDir.path, "-F", new File(target, "resources.ap_").path]
def proc = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
def output = proc.inputStream.text
if (proc.waitFor() != 0) {
    throw new IllegalStateException("aapt failed:\n" + output)
}
project.addCompileSourceRoot(rDir.path)
