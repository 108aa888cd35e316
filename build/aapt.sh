#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar-files (classes into target/aar-classes, copied
# afresh into target/classes, which is on the compile and test class paths, so that no class of an
# earlier build is left there), links src/main/res and their res with Debian's aapt into
# target/resources.ap_, makes the R classes in target/generated-sources/r, and tells Robolectric
# where they are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
# Packages whose R the code uses; those with an R.java of their own in src/main/java are left out
# below, so that theirs (with its numeric ids, fixed by res/values/public.xml) stays.
PKGS=com.bratetra.ui:com.lanrelio.certification:com.lanrelio.libs.android.account:com.lanrelio.libs.android.account.ui
PKGS=$PKGS:com.lanrelio.libs.android.affairs:com.lanrelio.libs.android.base:com.lanrelio.libs.android.cityroaming
PKGS=$PKGS:com.lanrelio.libs.android.jiashicang:com.lanrelio.libs.android.main:com.lanrelio.libs.android.message.ui
PKGS=$PKGS:com.lanrelio.libs.android.news:com.lanrelio.libs.android.scancode:com.lanrelio.libs.android.serviceconverge
PKGS=$PKGS:com.lanrelio.libs.android.sharesdk:com.lanrelio.libs.android.webcontainer.webapp
PKGS=$PKGS:com.lanrelio.libs.android.webcontainer.webbrowser:valnetor.android.advert:valnetor.android.app.base.privacy
PKGS=$PKGS:valnetor.android.main.compose:valnetor.android.material.tabs:valnetor.android.privacy.policy
PKGS=$PKGS:valnetor.android.sdk.lbs.location.api:valnetor.android.search
PKGS=$PKGS:valnetor.android.serviceconverge.graphics.placeholderdrawable:valnetor.android.serviceconverge.widget.styletitleview
PKGS=$PKGS:valnetor.android.support.widget.fixedratioview:valnetor.android.support.widget.percentpaddingview
PKGS=$PKGS:valnetor.android.unregister:valnetor.android.util.common:valnetor.android.webcontainer:valnetor.android.common.resources
PKGS=$PKGS:valnetor.android.widget.tablayout:com.bigkoo.pickerview

rm -rf "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar-classes"
for f in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$f" .aar)"
  [ -f "$T/aar-classes/.$(basename "$f")" ] && continue
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$f")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$T/aar-classes" && jar xf "$j"); fi
  done
  touch "$T/aar-classes/.$(basename "$f")"
done
rm -rf "$T/classes" "$T/test-classes" && cp -r "$T/aar-classes" "$T/classes"
mkdir -p "$T/aar-res" "$T/generated-sources/r" "$T/classes/com/android/tools"
args=()
for d in "$T"/aars/*/; do
  n=$(basename "$d")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && PKGS=$PKGS:$pkg
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$T/aar-res/$n"
  args+=(-S "$T/aar-res/$n")
done
# aapt 1 is stricter than the aapt 2 that made these copies: fix the copies only.
python3 - "$T/aar-res" <<'PY'
import pathlib, re, sys
for f in pathlib.Path(sys.argv[1]).rglob('*.xml'):
    s = o = f.read_text(encoding='utf-8')
    if f.parent.name.startswith('values'):
        s = re.sub(r'<attr\b[^>]*\bname="android:[^"]*"[^>]*?/?>',
                   lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), s)
        s = re.sub(r'<id\s+name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', s)
    elif f.parent.name.startswith('layout'):
        s = s.replace('"@id/', '"@+id/')
    if s != o:
        f.write_text(s, encoding='utf-8')
PY
# aapt 1 has no 'navigation' resource type: it skips res/navigation, links the graphs there as xml
# resources (a copy in target/nav-res/xml), and each R gets a class navigation with the same ids.
rm -rf "$T/nav-res" && mkdir -p "$T/nav-res/xml" && cp src/main/res/navigation/*.xml "$T/nav-res/xml/"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${args[@]}" \
  -S "$T/nav-res" --ignore-assets '!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~:!navigation' \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$PKGS"
python3 - "$T/generated-sources/r" src/main/res/navigation <<'PY'
import pathlib, re, sys
names = [f.stem for f in pathlib.Path(sys.argv[2]).glob('*.xml')]
for r in pathlib.Path(sys.argv[1]).rglob('R.java'):
    s = r.read_text(encoding='utf-8')
    m = re.search(r'public static final class xml \{(.*?)\n    \}', s, re.S)
    if m:
        ids = dict(re.findall(r'int (\w+)=(0x[0-9a-fA-F]+);', m.group(1)))
        body = ''.join('        public static final int %s=%s;\n' % (n, ids[n]) for n in names if n in ids)
        r.write_text(s.replace('public static final class xml {',
                               'public static final class navigation {\n' + body + '    }\n    public static final class xml {', 1), encoding='utf-8')
PY
for r in $(cd src/main/java && find . -name R.java); do rm -f "$T/generated-sources/r/$r"; done
cat > "$T/classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=mobi.lanrelio.android.apps.smy
EOT
