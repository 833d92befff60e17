#!/usr/bin/env python3
"""Android resources for a Maven build (run by exec-maven-plugin in the initialize phase).

Input : target/aars/*.aar (copied there by dependency:copy-dependencies), src/main/res,
        src/main/AndroidManifest.xml, optional src/main/assets.
Output: target/classes/...            every AAR's classes.jar and libs/*.jar unpacked (=> on every class path)
        target/generated-sources/r    R.java for the manifest package, every AAR package, and argv[1] packages
        target/app-resources.ap_      resources apk (resources.arsc + compiled xml) for Robolectric
        target/test-classes/com/android/tools/test_config.properties   tells Robolectric where both are
aapt here is Debian's aapt v1, linked against Debian's framework-res.apk (API 29); AAR res written for
aapt2 is rewritten first (see fix_res).
"""
import glob, io, os, re, shutil, struct, subprocess, sys, zipfile

T = 'target'
FRAMEWORK = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
extra_app_pkgs = [p for p in (sys.argv[1] if len(sys.argv) > 1 else '').replace(',', ':').split(':') if p]

def newest(paths):
    m = 0
    for p in paths:
        for root, _, files in os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            for f in files:
                try: m = max(m, os.path.getmtime(os.path.join(root, f)))
                except OSError: pass
    return m

stamp = os.path.join(T, 'android-res.stamp')
inputs = [T + '/processors', 'pom.xml', 'tools', 'src/main/res', 'src/main/assets', 'src/main/AndroidManifest.xml', os.path.join(T, 'aars')]
if os.path.exists(stamp) and os.path.getmtime(stamp) >= newest(inputs) and os.path.isdir(T + '/generated-sources/r'):
    sys.exit(0)

# ---- aapt2-only syntax -> aapt v1 ------------------------------------------------------------
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR_IN_STYLEABLE = re.compile(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)
FRAMEWORK_ATTR_FORMAT = re.compile(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?\bname="android:)|(<attr\b[^>]*?\bname="android:[^"]*")\s+format="[^"]*"')
AAPT_ATTR = re.compile(r'<aapt:attr\s+name="([^"]+)"\s*>\s*(.*?)\s*</aapt:attr>', re.S)
NEW_ATTRS = ['android:lStar']          # framework attrs newer than API 29 that AARs use
INLINE_DIR = {'android:drawable': 'drawable', 'android:animation': 'animator', 'android:interpolator': 'interpolator',
              'android:valueFrom': 'animator'}

def fix_res(res):
    # qualifiers for API 30+ may use framework attrs/colors aapt can't see in framework-res.apk (API 29)
    for d in glob.glob(os.path.join(res, '*-v3[0-9]*')):
        shutil.rmtree(d)
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        s = open(f, encoding='utf-8').read()
        for n, v in MACRO.findall(s):
            macros[n] = v.strip()
    def unmacro(s):
        for _ in range(5):
            s2 = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
            if s2 == s: break
            s = s2
        return s
    n_inline = 0
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        s0 = s = open(f, encoding='utf-8').read()
        s = MACRO.sub('', s)
        s = unmacro(s)
        s = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>',
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', s)   # aapt2 allows 30% dimens
        s = ID_TAG.sub(r'<item type="id" name="\1"/>', s)
        for a in NEW_ATTRS:
            s = re.sub(r'\s' + a + r'="[^"]*"', '', s)                      # <item android:lStar="..">
            s = re.sub(r'<attr\s+name="' + a + r'"\s*/>', '', s)            # <attr name="android:lStar"/>
            s = re.sub(r'<item\s+name="' + a + r'">[^<]*</item>', '', s)
        def dedupe(m):
            seen = set()
            def one(a):
                if a.group(1) in seen: return ''
                seen.add(a.group(1)); return a.group(0)
            return m.group(1) + ATTR_IN_STYLEABLE.sub(one, m.group(2)) + m.group(3)
        s = STYLEABLE.sub(dedupe, s)
        s = FRAMEWORK_ATTR_FORMAT.sub(lambda m: (m.group(1) + m.group(2)) if m.group(1) else m.group(3), s)
        if not os.path.basename(os.path.dirname(f)).startswith('values'):
            s = s.replace('"@id/', '"@+id/')                                # aapt2 allows forward @id refs
        # inline <aapt:attr name="android:drawable"><vector .../></aapt:attr> -> separate file + reference
        base = os.path.splitext(os.path.basename(f))[0]
        while True:
            m = AAPT_ATTR.search(s)
            if not m: break
            attr, body = m.group(1), m.group(2)
            rtype = INLINE_DIR.get(attr, 'drawable')
            name = '%s__aapt%d' % (base, n_inline); n_inline += 1
            ns = ' '.join(sorted(set(re.findall(r'xmlns:\w+="[^"]+"', s)) - {'xmlns:aapt="http://schemas.android.com/aapt"'}))
            body = re.sub(r'^<(\w[\w.-]*)', lambda t: '<%s %s' % (t.group(1), ns), body, count=1)
            os.makedirs(os.path.join(res, rtype), exist_ok=True)
            open(os.path.join(res, rtype, name + '.xml'), 'w', encoding='utf-8').write(
                '<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n')
            # attach attr="@type/name" to the enclosing start tag
            start = s.rfind('<', 0, m.start())
            while s[start + 1] in '/!?': start = s.rfind('<', 0, start)
            end = s.find('>', start)
            s = s[:end] + ' %s="@%s/%s"' % (attr, rtype, name) + s[end:m.start()] + s[m.end():]
        if s != s0:
            open(f, 'w', encoding='utf-8').write(s)


# ---- mini-jetifier: old support-library names -> androidx, in class files and processor jars ----------
# (AGP's jetifier does this for every dependency; arouter-api/-compiler 1.5.2 still name android.support.*)
JETIFY = [(r'android/support/v4/app/(Fragment\w*)', r'androidx/fragment/app/\1'),
          (r'android/support/v4/app/(ActivityCompat|ActivityOptionsCompat)\b', r'androidx/core/app/\1'),
          (r'android/support/annotation/', r'androidx/annotation/')]
JETIFY += [(a.replace('/', r'\.'), b.replace('/', '.')) for a, b in JETIFY]

def jetify_class(data):
    if b'android/support' not in data and b'android.support' not in data:
        return data
    out, i = bytearray(data[:10]), 10
    n = struct.unpack('>H', data[8:10])[0]
    k = 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 9: 4, 10: 4, 11: 4, 12: 4, 17: 4, 18: 4, 15: 3}
    while k < n:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i + 1:i + 3])[0]
            sv = data[i + 3:i + 3 + ln].decode('latin-1')
            for a, b in JETIFY:
                sv = re.sub(a, b, sv)
            bv = sv.encode('latin-1')
            out += bytes([1]) + struct.pack('>H', len(bv)) + bv
            i += 3 + ln
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        k += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])

def jetify_jar(src, dst):
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    with zipfile.ZipFile(src) as zi, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as zo:
        for e in zi.infolist():
            d = zi.read(e.filename)
            zo.writestr(e, jetify_class(d) if e.filename.endswith('.class') else d)

for jar in glob.glob(T + '/processors/*.jar'):        # dependency:copy puts annotation processors to jetify here
    jetify_jar(jar, os.path.join(T, 'jetified', os.path.basename(jar)))

# ---- unpack AARs ---------------------------------------------------------------------------
shutil.rmtree(T + '/aar', ignore_errors=True)
os.makedirs(T + '/classes', exist_ok=True)
res_dirs, pkgs, asset_dirs = [], [], []
for aar in sorted(glob.glob(T + '/aars/*.aar')):
    d = os.path.join(T, 'aar', os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n.startswith(('res/', 'assets/')) or n == 'AndroidManifest.xml':
                z.extract(n, d)
            elif n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(n))) as cj:
                    for e in cj.infolist():
                        if not e.is_dir() and (not e.filename.startswith('META-INF/') or e.filename.endswith('.kotlin_module')):
                            p = os.path.join(T, 'classes', e.filename)
                            os.makedirs(os.path.dirname(p), exist_ok=True)
                            b = cj.read(e)
                            open(p, 'wb').write(jetify_class(b) if p.endswith('.class') else b)
                            # (Kotlin finds top-level functions of a class folder through its META-INF/*.kotlin_module)
    if os.path.isdir(d + '/res') and os.listdir(d + '/res'):
        fix_res(d + '/res'); res_dirs.append(d + '/res')
    if os.path.isdir(d + '/assets'):
        asset_dirs.append(d + '/assets')
    if os.path.exists(d + '/AndroidManifest.xml'):
        m = re.search(r'package="([^"]+)"', open(d + '/AndroidManifest.xml', encoding='utf-8').read())
        if m: pkgs.append(m.group(1))

# ---- aapt ----------------------------------------------------------------------------------
gen = T + '/generated-sources/r'
shutil.rmtree(gen, ignore_errors=True); os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK,
       '--min-sdk-version', '21', '--target-sdk-version', '29',
       '-J', gen, '-F', T + '/app-resources.ap_']
if os.path.isdir('src/main/res'): cmd += ['-S', 'src/main/res']
for r in res_dirs: cmd += ['-S', r]
if os.path.isdir('src/main/assets'): cmd += ['-A', 'src/main/assets']
extra = sorted(set(pkgs + extra_app_pkgs))
if extra: cmd += ['--extra-packages', ':'.join(extra)]
r = subprocess.run(cmd)
if r.returncode: sys.exit('aapt failed: ' + ' '.join(cmd))

# styleable index fields for the framework attrs removed above (androidx.core reads
# R.styleable.ColorStateListItem_android_lStar): alias them to the app-namespace twin (ColorStateListItem_lStar)
for rj in glob.glob(gen + '/**/R.java', recursive=True):
    src = open(rj, encoding='utf-8').read()
    add = []
    for a in NEW_ATTRS:
        n = a.split(':')[1]
        for sty, val in re.findall(r'public static (?:final )?int (\w+)_%s\s*=\s*(\d+);' % n, src):
            if '%s_android_%s' % (sty, n) not in src:
                add.append('        public static final int %s_android_%s = %s;\n' % (sty, n, val))
    if add:
        i = src.index('public static final class styleable')
        i = src.index('{', i) + 1
        open(rj, 'w', encoding='utf-8').write(src[:i] + '\n' + ''.join(add) + src[i:])

os.makedirs(T + '/test-classes/com/android/tools', exist_ok=True)
with open(T + '/test-classes/com/android/tools/test_config.properties', 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\n' % (
        os.path.abspath('src/main/AndroidManifest.xml'), os.path.abspath(T + '/app-resources.ap_')))
open(stamp, 'w').close()
