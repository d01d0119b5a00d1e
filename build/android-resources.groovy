// Runs in Maven's initialize phase (see pom.xml): unpacks each aar, points its artifact at its
// classes.jar, and runs Debian's aapt over the app's and the aars' resources.
import java.util.zip.ZipFile

import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def resDirs = [new File(project.basedir, 'src/main/res')]
def packages = []
project.artifacts.findAll { it.type == 'aar' }.each { aar ->
    def dir = new File(target, "aar/${aar.artifactId}")
    new ZipFile(aar.file).withCloseable { zip ->
        zip.entries().findAll { !it.directory }.each { entry ->
            def out = new File(dir, entry.name)
            out.parentFile.mkdirs()
            out.bytes = zip.getInputStream(entry).bytes
        }
    }
    aar.file = new File(dir, 'classes.jar')
    aar.artifactHandler = new DefaultArtifactHandler('aar').tap { addedToClasspath = true }
    def res = new File(dir, 'res')
    if (res.directory) {
        resDirs << res
        // Debian's aapt is the old one (API 29 framework): rewrite what it cannot read.
        res.eachFileRecurse { xml ->
            if (!xml.name.endsWith('.xml')) return
            def text = xml.getText('UTF-8')
            def fixed = text.replaceAll(/<id name=/, '<item type="id" name=')
                .replaceAll(/<attr[^>]*name="android:[^"]*"[^>]*>/) { it.replaceAll(/\s*format="[^"]*"/, '') }
                .replace('android:lStar', 'android_lStar')
            if (fixed.contains('android_lStar') && xml.parentFile.name.startsWith('values')) {
                fixed = fixed.replaceFirst(/<resources[^>]*>/) { "${it}<attr name=\"android_lStar\" format=\"float\"/>" }
            }
            if (fixed != text) xml.setText(fixed, 'UTF-8')
        }
    }
    def aarManifest = new File(dir, 'AndroidManifest.xml').getText('UTF-8')
    packages << (aarManifest =~ /package="([^"]+)"/)[0][1]
}

def rDir = new File(target, 'generated-sources/r')
rDir.mkdirs()
def apk = new File(target, 'resources.apk')
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def aapt = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
            '-I', project.properties['aapt.framework'], '-J', rDir.path, '-F', apk.path,
            '--extra-packages', packages.unique().join(':')]
resDirs.each { aapt += ['-S', it.path] }
def proc = aapt.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(new StringBuilder(), err)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n${err}")
project.addCompileSourceRoot(rDir.path)

// Robolectric reads the manifest and the resource apk from this file on the test classpath.
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${manifest.path}
android_resource_apk=${apk.path}
android_custom_package=com.shortvideo.xyss
"""
