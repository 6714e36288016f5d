#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run in Maven's initialize phase.

1. Unpacks the classes (classes.jar and libs/*.jar) of every AAR in target/aars into
   target/classes, so they are on the compile and test class paths.
2. Copies each AAR's res/ under target/aar-res with the fix-ups Debian's aapt needs.
3. Compiles src/main/res, the library res and src/main/assets with aapt against Debian's
   framework-res.apk: the R classes of the libraries go to target/generated-sources/aapt,
   the resource table to target/app.ap_. dev.fenlavia.rings.R is committed and not generated.
4. Writes Robolectric's test_config.properties, pointing at those files.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
AARS = os.path.join(TARGET, 'aars')
CLASSES = os.path.join(TARGET, 'classes')
LIB_RES = os.path.join(TARGET, 'aar-res')
GENERATED = os.path.join(TARGET, 'generated-sources', 'aapt')
APK = os.path.join(TARGET, 'app.ap_')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
RES = os.path.join(ROOT, 'src', 'main', 'res')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_jar(data):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            # Kotlin finds top-level functions (the -ktx extensions) through META-INF/*.kotlin_module.
            if name.endswith('/') or name.endswith('module-info.class') or \
                    (name.startswith('META-INF/') and not name.endswith('.kotlin_module')):
                continue
            dest = os.path.join(CLASSES, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, 'wb') as out:
                out.write(jar.read(name))


def fix_values(text):
    # aapt knows no <id> tag.
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    def fix_styleable(match):
        seen = set()

        def fix_attr(attr):
            name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
            if name in seen and attr.group(0).endswith('/>'):
                return ''
            seen.add(name)
            if name.startswith('android:'):
                return re.sub(r'\s+format="[^"]*"', '', attr.group(0), count=1)
            return attr.group(0)

        return re.sub(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', fix_attr, match.group(0), flags=re.S)

    return re.sub(r'<declare-styleable.*?</declare-styleable>', fix_styleable, text, flags=re.S)


def unpack_aar(path, ids):
    name = os.path.basename(path)[:-len('.aar')]
    res_dir = os.path.join(LIB_RES, name, 'res')
    package = None
    with zipfile.ZipFile(path) as aar:
        for entry in aar.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with aar.open(entry) as jar:
                    unpack_jar(jar)
            elif entry == 'AndroidManifest.xml':
                package = re.search(r'package="([^"]+)"', aar.read(entry).decode('utf-8')).group(1)
            elif entry.startswith('res/') and not entry.endswith('/'):
                dest = os.path.join(res_dir, entry[len('res/'):])
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                data = aar.read(entry)
                if entry.endswith('.xml'):
                    text = data.decode('utf-8')
                    ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', text))
                    if entry.startswith('res/values'):
                        text = fix_values(text)
                    data = text.encode('utf-8')
                with open(dest, 'wb') as out:
                    out.write(data)
    return package, (res_dir if os.path.isdir(res_dir) else None)


def main():
    shutil.rmtree(LIB_RES, ignore_errors=True)
    shutil.rmtree(GENERATED, ignore_errors=True)
    os.makedirs(GENERATED)
    packages, res_dirs, ids = [], [], set()
    for aar in sorted(os.listdir(AARS)):
        if aar.endswith('.aar'):
            package, res_dir = unpack_aar(os.path.join(AARS, aar), ids)
            if package and package not in packages:
                packages.append(package)
            if res_dir:
                res_dirs.append(res_dir)

    # Library layouts point at ids before they declare them: declare them all up front.
    id_dir = os.path.join(LIB_RES, '_ids', 'res', 'values')
    os.makedirs(id_dir)
    with open(os.path.join(id_dir, 'ids.xml'), 'w') as out:
        out.write('<resources>\n')
        out.writelines('  <item type="id" name="%s"/>\n' % i for i in sorted(ids))
        out.write('</resources>\n')
    res_dirs.append(os.path.dirname(id_dir))

    # aapt knows the API-29 framework, which has no value "specialUse" (API 34) for
    # android:foregroundServiceType: its copy of the manifest leaves that out. Robolectric reads
    # the manifest itself.
    with open(MANIFEST) as source:
        manifest = re.sub(r'\s+android:foregroundServiceType="specialUse"', '', source.read())
    aapt_manifest = os.path.join(TARGET, 'aapt-manifest', 'AndroidManifest.xml')
    os.makedirs(os.path.dirname(aapt_manifest), exist_ok=True)
    with open(aapt_manifest, 'w') as out:
        out.write(manifest)

    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
               '-M', aapt_manifest, '-S', RES]
    for res_dir in res_dirs:
        command += ['-S', res_dir]
    command += ['-I', FRAMEWORK, '-A', ASSETS, '-J', GENERATED, '-F', APK,
                '--extra-packages', ':'.join(packages)]
    result = subprocess.run(command)
    if result.returncode != 0:
        sys.exit(result.returncode)

    config_dir = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, 'test_config.properties'), 'w') as out:
        out.write('android_resource_apk=%s\n' % APK)
        out.write('android_merged_manifest=%s\n' % MANIFEST)
        out.write('android_merged_assets=%s\n' % ASSETS)
        out.write('android_custom_package=example.ringsizer\n')


if __name__ == '__main__':
    main()
