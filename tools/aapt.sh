#!/bin/bash
# Android resources without the Android SDK, run by Maven (exec-maven-plugin) in generate-sources.
# Input: target/aar/*.aar, copied there by maven-dependency-plugin (copy-dependencies).
# Output: AAR classes in target/classes, R.java for the app and every AAR package in
# target/generated-sources/r, and target/resources.ap_ (compiled resources) for Robolectric.
# Needs Debian's aapt and android-framework-res (API 29 framework-res.apk).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FW" ] ||
  { echo "tools/aapt.sh needs: apt-get install aapt android-framework-res unzip" >&2; exit 1; }

# 1. Unpack each AAR; its classes (classes.jar, libs/*.jar) onto the compile/test class path.
mkdir -p $T/classes
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"
  unzip -qo "$a" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || [ $? -eq 11 ] # 11: some pattern unmatched
  # aapt2 syntax that aapt 1 rejects ("Found tag id where item is expected")
  [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*/values*' -exec \
    sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -x 'META-INF/*' -d $T/classes 2>/dev/null
  done
done

# 2. framework-res.apk is API 29; androidx.core >= 1.7 uses android:lStar (API 31). Give aapt a
#    tiny extra "android" package (-x: package id 0x01) that defines it with its real public id.
mkdir -p $T/fw-ext/res/values
echo '<manifest package="android"/>' > $T/fw-ext/AndroidManifest.xml
cat > $T/fw-ext/res/values/public.xml <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M $T/fw-ext/AndroidManifest.xml -S $T/fw-ext/res -F $T/fw-ext.apk

# 3. App resources first (highest priority), then each AAR's res as an overlay; one R per package.
res=(-S src/main/res); pkgs=(com.kwad.sdk)  # WebActivity reads com.kwad.sdk.R.string.app_name
[ -d src/main/assets ] && res+=(-A src/main/assets)   # Robolectric reads assets from the resource apk
for d in $T/aar/*/; do
  d=${d%/}
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
rm -rf $T/generated-sources/r $T/resources.ap_ && mkdir -p $T/generated-sources/r
if ! aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I "$FW" -I $T/fw-ext.apk --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
    -J $T/generated-sources/r -F $T/resources.ap_ > $T/aapt.log 2>&1; then
  cat $T/aapt.log >&2; exit 1
fi
# the only expected noise is aapt noticing the second 0x01 package of step 2
grep -v -e 'beyond type entryCount' -e 'entry count inconsistent' $T/aapt.log >&2 || true
