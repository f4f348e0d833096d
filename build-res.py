#!/usr/bin/env python3
"""Resource step of the Maven build (generate-sources).

Unpacks the AARs that maven-dependency-plugin copied to target/aar (their classes into
target/classes), mends the three things Debian's aapt (v1) rejects in their res/, pins the app's
resources to the ids of the checked-in R.java through a generated public.xml, runs aapt, writes
one R class per library package and Robolectric's test_config.properties.
"""
import os
import re
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.abspath(__file__))
T = os.path.join(ROOT, 'target')
APP_PKG = 'jp.gr.mgp.mr'
# R classes that are checked in and compiled as they are
KEEP_R = {APP_PKG, 'androidx.fragment.ktx'}
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
RES = os.path.join(ROOT, 'src/main/res')
ASSETS = os.path.join(ROOT, 'src/main/assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def aar_order():
    """The AARs in the pom's order: dependents before dependencies."""
    ns = {'m': 'http://maven.apache.org/POM/4.0.0'}
    pom = ET.parse(os.path.join(ROOT, 'pom.xml'))
    return ['%s-%s' % (i.find('m:artifactId', ns).text, i.find('m:version', ns).text)
            for i in pom.iter('{%s}artifactItem' % ns['m'])]


def unpack(name):
    src = os.path.join(T, 'aar', name + '.aar')
    dst = os.path.join(T, 'aar', name)
    with zipfile.ZipFile(src) as z:
        z.extractall(dst)
    jars = [os.path.join(dst, 'classes.jar')]
    libs = os.path.join(dst, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(os.path.join(T, 'classes'),
                             [n for n in z.namelist() if n.endswith('.class')])
    return dst


def mend_res(res):
    """Text edits of the unpacked copy for what aapt1 rejects."""
    for d, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(d, f)
            with open(p, encoding='utf-8') as fh:
                s = fh.read()
            t = re.sub(r'<id(\s+name=)', r'<item type="id"\1', s).replace('</id>', '</item>')
            t = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                       lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), t)
            if os.path.basename(d).startswith('layout'):
                t = t.replace('"@id/', '"@+id/')
            if t != s:
                with open(p, 'w', encoding='utf-8') as fh:
                    fh.write(t)


def app_resources():
    """(type, resource name) of everything src/main/res defines, ids included."""
    out = set()
    for d in os.listdir(RES):
        kind = d.split('-')[0]
        for f in os.listdir(os.path.join(RES, d)):
            p = os.path.join(RES, d, f)
            if kind == 'values':
                for e in ET.parse(p).getroot():
                    t = {'string-array': 'array', 'integer-array': 'array',
                         'item': e.get('type')}.get(e.tag, e.tag)
                    out.add((t, e.get('name')))
            else:
                out.add((kind, f.split('.')[0]))
            if f.endswith('.xml'):
                with open(p, encoding='utf-8') as fh:
                    out.update(('id', i) for i in re.findall(r'@\+id/(\w+)', fh.read()))
    return out


def public_xml():
    """A values dir whose public.xml gives each app resource the id R.java names."""
    with open(os.path.join(ROOT, 'src/main/java/jp/gr/mgp/mr/R.java'), encoding='utf-8') as fh:
        r_java = fh.read()
    ids = {}
    for kind, body in re.findall(r'class (\w+) \{(.*?)\n    \}', r_java, re.S):
        for name, val in re.findall(r'int (\w+) = (0x[0-9a-f]+);', body):
            ids[(kind, name)] = val
    lines = []
    for kind, name in sorted(app_resources()):
        val = ids.get((kind, name.replace('.', '_')))
        if val:
            lines.append('    <public type="%s" name="%s" id="%s"/>' % (kind, name, val))
            if kind == 'id':
                # aapt1 takes a public id only where values define it
                lines.append('    <item type="id" name="%s"/>' % name)
    d = os.path.join(T, 'public-res/values')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'public.xml'), 'w', encoding='utf-8') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n'
                 % '\n'.join(lines))
    return os.path.dirname(d)


def read_symbols(path):
    """R.txt lines as {(type, name): (java type, value)}."""
    out = {}
    with open(path, encoding='utf-8') as fh:
        for line in fh:
            jt, kind, name, val = line.strip().split(' ', 3)
            out[(kind, name)] = (jt, val)
    return out


def write_r(pkg, entries, symbols):
    by_type = {}
    for key in entries:
        if key in symbols:
            by_type.setdefault(key[0], []).append((key[1],) + symbols[key])
    src = ['package %s;' % pkg, '', 'public final class R {']
    for kind in sorted(by_type):
        src.append('    public static final class %s {' % kind)
        for name, jt, val in sorted(by_type[kind]):
            src.append('        public static final %s %s = %s;' % (jt, name, val))
        src.append('    }')
    src.append('}')
    d = os.path.join(T, 'generated-sources/r', *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as fh:
        fh.write('\n'.join(src) + '\n')


def main():
    libs = [unpack(n) for n in aar_order()]
    lib_res = [os.path.join(l, 'res') for l in libs if os.path.isdir(os.path.join(l, 'res'))]
    for res in lib_res:
        mend_res(res)
    gen = os.path.join(T, 'aapt-gen')
    os.makedirs(gen, exist_ok=True)
    apk = os.path.join(T, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST,
           '-S', RES, '-S', public_xml()]
    for res in lib_res:
        cmd += ['-S', res]
    cmd += ['-A', ASSETS, '-I', FRAMEWORK, '-J', gen, '--output-text-symbols', gen, '-F', apk]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit('aapt failed:\n' + r.stdout + r.stderr)
    symbols = read_symbols(os.path.join(gen, 'R.txt'))
    packages = {}
    for l in libs:
        if not os.path.exists(os.path.join(l, 'R.txt')):
            continue
        pkg = ET.parse(os.path.join(l, 'AndroidManifest.xml')).getroot().get('package')
        if pkg in KEEP_R:
            continue
        packages.setdefault(pkg, set()).update(read_symbols(os.path.join(l, 'R.txt')))
    for pkg, entries in packages.items():
        write_r(pkg, entries, symbols)
    d = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w', encoding='utf-8') as fh:
        fh.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                 % (MANIFEST, apk, APP_PKG))


if __name__ == '__main__':
    main()
