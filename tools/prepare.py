#!/usr/bin/env python3
"""Build pre-step, run by Maven at generate-sources (pom.xml, exec-maven-plugin).

1. Unpacks the classes of every AAR that Maven copied to target/aars (classes.jar and libs/*.jar)
   into target/classes (main) or target/test-classes (test-only AARs).
2. Takes each AAR's res/, rewrites what Debian's aapt v1 can't read, and runs aapt over the app's
   src/main/res and the AARs' res: R.java for the app and every library package, and the resource
   APK target/resources.ap_ that Robolectric loads (com/android/tools/test_config.properties).
3. Copies the sources that compile into target/app-src: src/main/java less the files named in
   tools/excluded-sources.txt, and every stubs/<library>/ but stubs/server (a test source root).
"""
import os, re, shutil, subprocess, sys, zipfile, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_classes():
    main = {os.path.basename(p) for p in glob.glob(f'{T}/aars/main/*.aar')}
    stamp = f'{T}/aars/.unpacked'
    names = sorted(os.path.basename(p) for p in glob.glob(f'{T}/aars/all/*.aar'))
    if os.path.exists(stamp) and open(stamp).read() == '\n'.join(names):
        return
    for name in names:
        dest = f'{T}/classes' if name in main else f'{T}/test-classes'
        with zipfile.ZipFile(f'{T}/aars/all/{name}') as aar:
            for entry in aar.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    with aar.open(entry) as jar, zipfile.ZipFile(jar) as classes:
                        for c in classes.namelist():
                            if (c.endswith('.class') and not c.startswith('META-INF/')) or c.endswith('.kotlin_module'):
                                classes.extract(c, dest)
    open(stamp, 'w').write('\n'.join(names))


def fix_values(text):
    """Rewrites newer androidx/material value resources into forms that Debian's aapt reads."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    text = text.replace('android:lStar', 'android_lStar')
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for k, v in macros.items():
        text = text.replace(f'@macro/{k}', v)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text, macros


def unpack_res():
    """Each AAR's res/ to target/aar-res/<aar>/res, rewritten; returns [(res dir, package)]."""
    out = []
    all_macros = {}
    for path in sorted(glob.glob(f'{T}/aars/all/*.aar')):
        name = os.path.basename(path)[:-4]
        with zipfile.ZipFile(path) as aar:
            manifest = aar.read('AndroidManifest.xml').decode('utf-8', 'replace')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            entries = [e for e in aar.namelist() if e.startswith('res/') and not e.endswith('/')]
            if not entries:
                continue
            dest = f'{T}/aar-res/{name}'
            if not os.path.isdir(dest):
                for e in entries:
                    aar.extract(e, dest)
                for f in glob.glob(f'{dest}/res/**/*.xml', recursive=True):
                    text = open(f, encoding='utf-8').read()
                    new, macros = fix_values(text)
                    all_macros.update(macros)
                    if '/layout' in f:
                        new = re.sub(r'"@id/', '"@+id/', new)
                    if new != text:
                        open(f, 'w', encoding='utf-8').write(new)
            out.append((f'{dest}/res', package))
    for res, _ in out:
        for f in glob.glob(f'{res}/**/*.xml', recursive=True):
            text = open(f, encoding='utf-8').read()
            if '@macro/' in text:
                for k, v in all_macros.items():
                    text = text.replace(f'@macro/{k}', v)
                open(f, 'w', encoding='utf-8').write(text)
    extra = f'{T}/aar-res/_renamed/res/values'
    os.makedirs(extra, exist_ok=True)
    with open(f'{extra}/attrs.xml', 'w') as f:
        f.write('<resources><attr name="android_lStar" format="float"/></resources>\n')
    return out + [(os.path.dirname(extra), 'com.drarotec.hmapp')]


def run_aapt(libs):
    gen = f'{T}/generated-sources/r'
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    # com.sytenix.janussdk and com.hm.common read their R from the app's table.
    packages = sorted({p for _, p in libs} - {'com.drarotec.hmapp'} | {'com.sytenix.janussdk', 'com.hm.common'})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--max-res-version', '30',
           '-M', f'{ROOT}/src/main/AndroidManifest.xml', '-S', f'{ROOT}/src/main/res']
    for res, _ in libs:
        cmd += ['-S', res]
    cmd += ['-I', FRAMEWORK, '-J', gen, '--extra-packages', ':'.join(packages),
            '-F', f'{T}/resources.ap_']
    if os.path.isdir(f'{ROOT}/src/main/assets'):
        cmd += ['-A', f'{ROOT}/src/main/assets']
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    props = f'{T}/test-classes/com/android/tools'
    os.makedirs(props, exist_ok=True)
    with open(f'{props}/test_config.properties', 'w') as f:
        f.write(f'android_resource_apk={T}/resources.ap_\n'
                f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
                'android_custom_package=com.drarotec.hmapp\n')


def copy_sources():
    excluded = set()
    listing = f'{ROOT}/tools/excluded-sources.txt'
    if os.path.exists(listing):
        excluded = {l.strip() for l in open(listing) if l.strip() and not l.startswith('#')}
    dest = f'{T}/app-src'
    shutil.rmtree(dest, ignore_errors=True)
    src = f'{ROOT}/src/main/java'
    roots = [(src, '')] + [(d, None) for d in sorted(glob.glob(f'{ROOT}/stubs/*'))
                           if os.path.isdir(d) and not d.endswith('/server')]
    for base, _ in roots:
        for dirpath, _, files in os.walk(base):
            for f in files:
                if not f.endswith(('.java', '.kt')):
                    continue
                full = os.path.join(dirpath, f)
                rel = os.path.relpath(full, base)
                if base == src and rel in excluded:
                    continue
                if base == src and rel.startswith('src/'):
                    rel = rel[4:]
                target = os.path.join(dest, rel)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                shutil.copyfile(full, target)


if __name__ == '__main__':
    unpack_classes()
    run_aapt(unpack_res())
    copy_sources()
