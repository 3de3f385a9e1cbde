#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
# 1. lays the sources to compile into target/src-build: src/main/java less the files of not-yet-built.txt;
# 2. unzips the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the class path;
# 3. compiles the app's and the AARs' resources (and src/main/assets) with aapt into R classes and
#    target/resources.ap_;
# 4. tells Robolectric where that resource package and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/src-build" && mkdir -p "$T/src-build"
cp -rp src/main/java/. "$T/src-build/"
{ grep -v '^\s*\(#\|$\)' not-yet-built.txt || true; } | sed 's#^src/main/java/##' | (cd "$T/src-build" && xargs -r rm -f)

# target/classes is laid anew each build, so that no class of a file now on the list stays behind.
rm -rf "$T/classes" && mkdir -p "$T/aar" "$T/classes"
resdirs=() packages=(com.zenmerix.im com.lollipop.basemodule com.lollipop.imgloaderlib)
for aar in "$T"/aars/*.aar; do
  dir="$T/aar/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    touch "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"; done
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zenmerix.mp
PROPS
