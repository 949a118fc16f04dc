#!/usr/bin/env python3
"""Android steps of the Maven build, run after Maven copied the AARs into target/aar-files.

0. Unpacks each AAR into target/aar/<group.artifact-version>/.
1. Puts each AAR's classes.jar (and libs/*.jar) into target/classes, where kotlinc, javac and surefire see it.
2. Merges the activities that AAR manifests declare (e.g. ui-test-manifest's ComponentActivity) into a copy of the
   app manifest, as Android's manifest merger does, and runs Debian's aapt with it over src/main/res plus the AARs'
   res: R.java for the app and every AAR package goes into target/staged-src, the resources into target/niateams.ap_.
3. Writes com/android/tools/test_config.properties, through which Robolectric finds that manifest and the resources.

Usage: android_prepare.py <basedir> <target dir> <framework-res.apk>
"""
import os, re, shutil, subprocess, sys, zipfile

base, target, framework = sys.argv[1:4]
aar_root = os.path.join(target, 'aar')
aar_files = os.path.join(target, 'aar-files')
for f in sorted(os.listdir(aar_files)) if os.path.isdir(aar_files) else []:
    out = os.path.join(aar_root, f[:-4])
    if f.endswith('.aar') and not os.path.isdir(out):
        with zipfile.ZipFile(os.path.join(aar_files, f)) as z:
            z.extractall(out)
classes = os.path.join(target, 'classes')
os.makedirs(classes, exist_ok=True)
aars = sorted(d for d in os.listdir(aar_root) if os.path.isdir(os.path.join(aar_root, d))) if os.path.isdir(aar_root) else []

# 1. classes
stamp = os.path.join(target, 'aar-classes.stamp')
done = os.path.getmtime(stamp) if os.path.exists(stamp) else 0
for name in aars:
    d = os.path.join(aar_root, name)
    jars = [os.path.join(d, 'classes.jar')]
    if os.path.isdir(os.path.join(d, 'libs')):
        jars += [os.path.join(d, 'libs', j) for j in os.listdir(os.path.join(d, 'libs')) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar) and os.path.getmtime(jar) > done:
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('/') or entry.upper().startswith('META-INF/MANIFEST') or entry == 'module-info.class':
                        continue
                    z.extract(entry, classes)
open(stamp, 'w').close()

# 2. resources
res_copies = os.path.join(target, 'aar-res')
packages = []
res_dirs = []
for name in aars:
    d = os.path.join(aar_root, name)
    manifest = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(manifest):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    if package not in packages:
        packages.append(package)
    res = os.path.join(d, 'res')
    if not os.path.isdir(res):
        continue
    copy = os.path.join(res_copies, name)
    shutil.rmtree(copy, ignore_errors=True)
    shutil.copytree(res, copy)
    # aapt 10 knows neither <id name="x"/> in values nor the API 31 attribute android:lStar.
    for root, _, files in os.walk(copy):
        for f in files:
            if not f.endswith('.xml') or not os.path.basename(root).startswith('values'):
                continue
            p = os.path.join(root, f)
            text = open(p, encoding='utf-8').read()
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            fixed = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', fixed)
            fixed = '\n'.join(l for l in fixed.split('\n') if 'android:lStar' not in l)
            if fixed != text:
                open(p, 'w', encoding='utf-8').write(fixed)
    res_dirs.append(copy)

manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
activities = []
for name in aars:
    aar_manifest = os.path.join(aar_root, name, 'AndroidManifest.xml')
    if os.path.exists(aar_manifest):
        activities += re.findall(r'<activity\b[^>]*?/>|<activity\b[^>]*[^/]>.*?</activity>', open(aar_manifest, encoding='utf-8').read(), re.S)
merged = os.path.join(target, 'merged', 'AndroidManifest.xml')
os.makedirs(os.path.dirname(merged), exist_ok=True)
text = open(manifest, encoding='utf-8').read()
with open(merged, 'w', encoding='utf-8') as f:
    f.write(text.replace('</application>', ''.join('    ' + a + '\n' for a in activities) + '    </application>', 1))
apk = os.path.join(target, 'niateams.ap_')
gen = os.path.join(target, 'staged-src')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-M', merged,
       '-S', os.path.join(base, 'src', 'main', 'res')]
for r in res_dirs:
    cmd += ['-S', r]
cmd += ['-I', framework, '-J', gen, '-F', apk]
if packages:
    cmd += ['--extra-packages', ':'.join(packages)]
subprocess.run(cmd, check=True)

# 3. Robolectric's view of the manifest and the resources
config = os.path.join(classes, 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={merged}\nandroid_custom_package=com.renvoro.niateams\n')
