#!/usr/bin/env bash
# Android steps Maven cannot do by itself; run by maven-antrun-plugin in generate-sources,
# after maven-dependency-plugin has copied every AAR (transitive, all scopes) to <target>/aars/.
#   1. put each AAR's classes.jar (and libs/*.jar) on the class path: unzip into target/classes
#   2. aapt: one resource table from src/main/res + every AAR's res/ ->
#        target/resources.ap_ (read by Robolectric) and R.java for the app package and
#        for every library package whose code uses its own R (non-empty R.txt)
# Needs Debian packages: aapt android-framework-res (and unzip).
set -euo pipefail
T=${1:-target}
AARS=$T/aars
MANIFEST=src/main/AndroidManifest.xml
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # Android 10 (API 29)

# 1. AAR classes -> target/classes (javac and surefire put it on the class path)
mkdir -p "$T/classes"
for aar in "$AARS"/*.aar; do
  rm -rf "${aar%.aar}"; unzip -qo "$aar" -d "${aar%.aar}"
done
for jar in "$AARS"/*/classes.jar "$AARS"/*/libs/*.jar; do
  if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
done

# 2a. aapt (v1) rejects the aapt2-only <id name="x"/> form found in some AAR values.xml
find "$AARS" -path '*/res/values*/*.xml' \
  -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +

# 2b. Framework attributes newer than API 29 that AARs reference (androidx.core >= 1.7
#     declares android:lStar, API 31). A tiny extra "android" package gives aapt their
#     real public ids; add a line here if aapt reports another missing android:attr.
FWX=$T/framework-extra
mkdir -p "$FWX/res/values"
echo '<manifest package="android"/>' > "$FWX/AndroidManifest.xml"
cat > "$FWX/res/values/public.xml" <<'EOF'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
aapt package -f -x -M "$FWX/AndroidManifest.xml" -S "$FWX/res" -F "$FWX.apk"

# 2c. One table: app res first (wins), then each AAR's res as an overlay.
res_args=()
[ -d src/main/res ] && res_args+=(-S src/main/res)
for d in "$AARS"/*/res; do [ -d "$d" ] && res_args+=(-S "$d"); done
assets_args=()
[ -d src/main/assets ] && assets_args+=(-A src/main/assets)
extra=$(for d in "$AARS"/*/; do
          if [ -s "$d/R.txt" ]; then
            sed -nE '/[[:space:]]package="/{s/.*[[:space:]]package="([^"]+)".*/\1/p;q}' "$d/AndroidManifest.xml"
          fi
        done | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
if ! aapt package -f -m --auto-add-overlay \
       -M "$MANIFEST" "${res_args[@]}" "${assets_args[@]}" \
       -I "$FRAMEWORK" -I "$FWX.apk" \
       --extra-packages "$extra" \
       -J "$T/generated-sources/r" -F "$T/resources.ap_" > "$T/aapt.log" 2>&1; then
  cat "$T/aapt.log" >&2; exit 1
fi
# the extra framework package makes aapt warn about entry counts: harmless, hide it
grep -v -e 'entry count inconsistent' -e 'is beyond type entryCount' "$T/aapt.log" || true
