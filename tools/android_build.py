#!/usr/bin/env python3
"""The Android steps of the Maven build (no Gradle here), run in generate-sources.

Usage: python3 tools/android_build.py <build directory> <applicationId> <versionCode> <versionName>

1. Unzips every AAR that maven-dependency-plugin listed (target/aar-classpath.txt) and puts the
   classes of each into target/classes, those of test-scope AARs into target/test-classes.
2. Copies the resources of the app and of each AAR into target/res/, rewritten where Debian's
   aapt (aapt1) can't read them, and packages them with aapt into target/resources.ap_.
3. Writes R (the app's, and one per library package that extends it), BuildConfig and
   com/android/tools/test_config.properties, which tells Robolectric where the manifest and the
   resources are.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = 'com.lanlalio.app.a'
FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'
LSTAR = 0x01010647  # android.R.attr.lStar (API 31), unknown to the API 29 framework-res.apk
TARGET = sys.argv[1] if len(sys.argv) > 1 else 'target'
GEN = os.path.join(TARGET, 'generated-sources', 'r')


def read_classpath(name):
    path = os.path.join(TARGET, name)
    if not os.path.isfile(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p]


def aar_name(path):
    """group-artifact-version from a path in the local Maven repository."""
    parts = os.path.normpath(path).split(os.sep)
    version, artifact = parts[-2], parts[-3]
    try:
        start = parts.index('repository') + 1
        group = '.'.join(parts[start:-3])
    except ValueError:
        group = 'local'
    return f'{group}-{artifact}-{version}'


def stamp_ok(folder, source):
    stamp = os.path.join(folder, '.stamp')
    want = f'{source} {os.path.getsize(source)} {os.path.getmtime(source)}'
    return os.path.isfile(stamp) and open(stamp).read() == want, stamp, want


def unzip_aar(aar):
    folder = os.path.join(TARGET, 'aar', aar_name(aar))
    ok, stamp, want = stamp_ok(folder, aar)
    if not ok:
        shutil.rmtree(folder, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        open(stamp, 'w').write(want)
    return folder, not ok


def extract_classes(folder, dest):
    jars = [os.path.join(folder, 'classes.jar')]
    libs = os.path.join(folder, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, f) for f in sorted(os.listdir(libs)) if f.endswith('.jar')]
    for jar in jars:
        if not os.path.isfile(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for entry in z.namelist():
                upper = entry.upper()
                if entry.endswith('/') or upper == 'META-INF/MANIFEST.MF' or (
                        upper.startswith('META-INF/') and upper.endswith(('.SF', '.RSA', '.DSA'))):
                    continue
                out = os.path.join(dest, entry)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with z.open(entry) as src, open(out, 'wb') as dst:
                    shutil.copyfileobj(src, dst)


# --- resource rewrites for aapt1 -------------------------------------------------------------

COMMENT = re.compile(r'<!--.*?-->', re.S)
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def expand_macros(text, macros):
    for _ in range(5):
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def rewrite_values(text, macros):
    text = expand_macros(MACRO.sub('', COMMENT.sub('', text)), macros)
    text = re.sub(r'<id\s+name=("[^"]+")\s*/>', r'<item type="id" name=\1/>', text)
    text = re.sub(r'<id\s+name=("[^"]+")\s*>\s*</id>', r'<item type="id" name=\1/>', text)

    def styleable(m):
        body = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0))
        if 'name="ColorStateListItem"' in m.group(0):
            body = re.sub(r'<attr\s+name="android:lStar"\s*/>', '', body)
        return body
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%p?)\s*</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def rewrite_other(text, macros):
    text = expand_macros(text, macros)
    text = text.replace('"@id/', '"@+id/').replace('"@navigation/', '"@xml/')
    return text


def collect_macros(res):
    macros = {}
    for d in os.listdir(res):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(res, d)):
                if f.endswith('.xml'):
                    for m in MACRO.finditer(open(os.path.join(res, d, f), encoding='utf-8').read()):
                        macros[m.group(1)] = m.group(2).strip()
    return macros


def normalise(src, dest):
    shutil.rmtree(dest, ignore_errors=True)
    macros = collect_macros(src)
    for d in sorted(os.listdir(src)):
        sdir = os.path.join(src, d)
        if not os.path.isdir(sdir):
            continue
        ddir = os.path.join(dest, 'xml' + d[len('navigation'):] if d.startswith('navigation') else d)
        os.makedirs(ddir, exist_ok=True)
        for f in sorted(os.listdir(sdir)):
            sp, dp = os.path.join(sdir, f), os.path.join(ddir, f)
            if not f.endswith('.xml'):
                shutil.copyfile(sp, dp)
                continue
            text = open(sp, encoding='utf-8').read()
            text = rewrite_values(text, macros) if d.startswith('values') else rewrite_other(text, macros)
            open(dp, 'w', encoding='utf-8').write(text)


def manifest_package(folder):
    manifest = os.path.join(folder, 'AndroidManifest.xml')
    if not os.path.isfile(manifest):
        return None
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    return m.group(1) if m else None


# --- R post-processing -----------------------------------------------------------------------

def fix_r(r_java, nav_names):
    text = open(r_java, encoding='utf-8').read()
    text = text.replace('public static final class', 'public static class')
    text = text.replace('public final class R {', 'public class R {')

    m = re.search(r'public static final int\[\] ColorStateListItem = \{([^}]*)\};', text)
    if m:
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
        new_ids = sorted(ids + [LSTAR])
        text = text.replace(m.group(0), 'public static final int[] ColorStateListItem = {\n            '
                            + ', '.join('0x%08x' % i for i in new_ids) + '\n        };')

        def reindex(f):
            return f'{f.group(1)} = {new_ids.index(ids[int(f.group(2))])};'
        text = re.sub(r'(public static final int ColorStateListItem_\w+) = (\d+);', reindex, text)
        text = text.replace('public static class styleable {', 'public static class styleable {\n'
                            f'        public static final int ColorStateListItem_android_lStar = {new_ids.index(LSTAR)};', 1)
    if nav_names:
        aliases = ''.join(f'        public static final int {n} = xml.{n};\n' for n in nav_names)
        text = text.rstrip().rstrip('}') + '    public static class navigation {\n' + aliases + '    }\n}\n'
    open(r_java, 'w', encoding='utf-8').write(text)
    return re.findall(r'public static class (\w+) \{', text)


def write_library_r(package, kinds):
    folder = os.path.join(GEN, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    body = ''.join(f'    public static class {k} extends {APP_PACKAGE}.R.{k} {{}}\n' for k in kinds)
    open(os.path.join(folder, 'R.java'), 'w').write(
        f'/* Written by tools/android_build.py: {package} reads its resources through the app\'s R. */\n'
        f'package {package};\n\npublic final class R {{\n{body}}}\n')


def write_build_config(app_id, version_code, version_name):
    folder = os.path.join(GEN, *APP_PACKAGE.split('.'))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'BuildConfig.java'), 'w').write(f'''/* Written by tools/android_build.py from the pom's properties. */
package {APP_PACKAGE};

public final class BuildConfig {{
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "{app_id}";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = {version_code};
    public static final String VERSION_NAME = "{version_name}";
    public static final int LAST_OPERATIONS_DEFAULT = 20;
}}
''')


def main():
    app_id, version_code, version_name = sys.argv[2:5]
    aars = read_classpath('aar-classpath.txt')
    test_aars = [a for a in read_classpath('aar-test-classpath.txt') if a not in aars]

    res_dirs, packages = [], set()
    for aar in aars:
        folder, fresh = unzip_aar(aar)
        if fresh or not os.path.isfile(os.path.join(folder, '.classes')):
            extract_classes(folder, os.path.join(TARGET, 'classes'))
            open(os.path.join(folder, '.classes'), 'w').write('')
        res = os.path.join(folder, 'res')
        if os.path.isdir(res) and os.listdir(res):
            norm = os.path.join(TARGET, 'res', aar_name(aar))
            if fresh or not os.path.isdir(norm):
                normalise(res, norm)
            res_dirs.append(norm)
            pkg = manifest_package(folder)
            if pkg and pkg != APP_PACKAGE:
                packages.add(pkg)
    for aar in test_aars:
        folder, fresh = unzip_aar(aar)
        if fresh or not os.path.isfile(os.path.join(folder, '.test-classes')):
            extract_classes(folder, os.path.join(TARGET, 'test-classes'))
            open(os.path.join(folder, '.test-classes'), 'w').write('')

    app_res = os.path.join(TARGET, 'res', 'app')
    os.makedirs(app_res, exist_ok=True)
    nav_names = []
    if os.path.isdir('src/main/res'):
        normalise('src/main/res', app_res)
        nav = 'src/main/res/navigation'
        if os.path.isdir(nav):
            nav_names = sorted(f[:-4] for f in os.listdir(nav) if f.endswith('.xml'))

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--max-res-version', '29', '--custom-package', APP_PACKAGE,
           '-M', 'src/main/AndroidManifest.xml', '-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK_RES, '-J', GEN, '-F', os.path.join(TARGET, 'resources.ap_')]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    result = subprocess.run(cmd)
    if result.returncode:
        sys.exit(result.returncode)

    kinds = fix_r(os.path.join(GEN, *APP_PACKAGE.split('.'), 'R.java'), nav_names)
    for pkg in sorted(packages):
        write_library_r(pkg, kinds)
    write_build_config(app_id, version_code, version_name)

    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
        f'android_resource_apk={os.path.abspath(os.path.join(TARGET, "resources.ap_"))}\n'
        f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    main()
