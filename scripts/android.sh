#!/usr/bin/env bash
# Unpacks every aar that Maven copied to <build dir>/aars: its classes.jar and libs/*.jar go to <build dir>/classes,
# its res joins Debian's aapt run, which makes R for the app and each library package and the resource apk
# that Robolectric loads (<build dir>/android/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p "$T/aar" "$T/classes" "$T/android" "$T/generated-sources/r"
res=() pkgs=()
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
    done
    # aapt v1 knows neither <id name=".."/> in values nor the API 31 attribute android:lStar.
    if [ -d "$d/res" ]; then
      { grep -rlE '<id name=|android:lStar' "$d/res" || true; } | xargs -r sed -i -E \
        -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"( format="[a-z]*")? */>#<attr name="android_lStar" format="float"/>#g' \
        -e '/<item name="android:lStar">/d'
    fi
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/android/resources.ap_"
# The first commit holds its own com/android/cattlefarm/Manifest.java.
rm -f "$T/generated-sources/r/com/android/cattlefarm/Manifest.java"
