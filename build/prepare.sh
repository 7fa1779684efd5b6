#!/usr/bin/env bash
# Build step called by Maven (generate-sources): unpacks the AARs onto the class paths, makes R and
# the resource APK with Debian's aapt, and makes the Kotlin Android Extensions plugin loadable.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
mkdir -p "$t/classes" "$t/test-classes" "$t/unpacked" "$t/generated-sources/r"
res_args=() packages=()
for scope in main test; do
  [ -d "$t/aars/$scope" ] || continue
  while IFS= read -r aar; do
    name=$(basename "$aar" .aar)
    dir=$t/unpacked/$name
    if [ ! -e "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        # aapt v1 reads neither formats on android: attributes, <id/> tags nor @id before @+id.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
          -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' \
          -e 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/g' \
          -e 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' {} +
        find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's/"@id\//"@+id\//g' {} +
      fi
      touch "$dir/.done"
    fi
    # Test-only AARs go on the test class path; the rest on the main one.
    if [ "$scope" = main ] || [ ! -e "$t/aars/main/${aar#$t/aars/test/}" ]; then
      out=$t/classes; [ "$scope" = test ] && out=$t/test-classes
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
      done
    fi
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done < <(find "$t/aars/$scope" -name '*.aar' | sort)
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res_args[@]}" --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
kae=$t/kae/kotlin-android-extensions-rewritten.jar
if [ ! -e "$kae" ]; then
  java "$base/build/RewriteJar.java" "$(ls "$t"/kae/kotlin-android-extensions-*.jar | grep -v rewritten | head -1)" "$kae"
fi
